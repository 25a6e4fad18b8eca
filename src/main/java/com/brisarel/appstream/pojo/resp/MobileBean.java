/*
 * Holds one mobile entry's id, name, fee values, ParaID, IP and status, and can be passed between
 * Android components as a Parcelable. writeToParcel and the protected Parcel constructor must
 * write and read the seven fields in the same order, and CREATOR routes unparcelling through that
 * constructor. Each boxed number is preceded by a marker byte so that null survives the round
 * trip.
 */
package com.brisarel.appstream.pojo.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class MobileBean implements Parcelable {


    /**
     * Android looks up this static field to rebuild instances; newArray only allocates, leaving
     * every slot null.
     */
    public static final Creator<MobileBean> CREATOR = new Creator<MobileBean>() {
        @Override
        public MobileBean createFromParcel(Parcel in) {
            return new MobileBean(in);
        }

        @Override
        public MobileBean[] newArray(int size) {
            return new MobileBean[size];
        }
    };
    public static final int LEVEL_MOBILE = 2;

    private Long MobileId;
    private String MobileName;
    private Integer FeeType;
    private String FeeRemains;
    private Long ParaID;
    private String IP;
    private Integer Status;

    public MobileBean() {
    }

    protected MobileBean(Parcel in) {
        // A 0 marker means the writer saw null, so no long follows; reading the long anyway would
        // shift every later field.
        if (in.readByte() == 0) {
            MobileId = null;
        } else {
            MobileId = in.readLong();
        }
        // readString returns null for a string written as null, so the String fields need no
        // marker byte.
        MobileName = in.readString();
        if (in.readByte() == 0) {
            FeeType = null;
        } else {
            FeeType = in.readInt();
        }
        FeeRemains = in.readString();
        if (in.readByte() == 0) {
            ParaID = null;
        } else {
            ParaID = in.readLong();
        }
        IP = in.readString();
        if (in.readByte() == 0) {
            Status = null;
        } else {
            Status = in.readInt();
        }
    }

    public String getFeeRemains() {
        return FeeRemains;
    }

    public Integer getFeeType() {
        return FeeType;
    }

    public String getIP() {
        return IP;
    }

    public Long getMobileId() {
        return MobileId;
    }

    public String getMobileName() {
        return MobileName;
    }

    public Long getParaID() {
        return ParaID;
    }

    public Integer getStatus() {
        return Status;
    }

    public void setFeeRemains(String FeeRemains) {
        this.FeeRemains = FeeRemains;
    }

    public void setFeeType(Integer FeeType) {
        this.FeeType = FeeType;
    }

    public void setIP(String IP) {
        this.IP = IP;
    }

    public void setMobileId(Long MobileId) {
        this.MobileId = MobileId;
    }

    public void setMobileName(String MobileName) {
        this.MobileName = MobileName;
    }

    public void setParaID(Long ParaID) {
        this.ParaID = ParaID;
    }

    public void setStatus(Integer Status) {
        this.Status = Status;
    }


    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For example, MobileId 7 writes byte 1 then long 7, while null writes only byte 0; the
        // constructor reverses exactly this.
        if (MobileId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(MobileId);
        }
        dest.writeString(MobileName);
        if (FeeType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(FeeType);
        }
        dest.writeString(FeeRemains);
        if (ParaID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(ParaID);
        }
        dest.writeString(IP);
        if (Status == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(Status);
        }
    }
}
