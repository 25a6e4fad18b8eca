/*
 * Models an order-query response whose payload is a list of OrdermsgBean records, and lets each
 * record be passed between Android components as a Parcelable. writeToParcel flattens a record
 * into a Parcel, and the Parcel constructor, reached through CREATOR, rebuilds it. The two must
 * write and read the same fields in the same order, or later values are read from the wrong bytes.
 * The outer response and DataBean are plain holders and are not Parcelable themselves.
 */
package com.brisarel.appstream.pojo.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class QueryOrderResp extends BaseRespPojo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null until setOrdermsg is called; getOrdermsg returns it as is, without creating an
         * empty list.
         */
        private List<OrdermsgBean> ordermsg;

        public List<OrdermsgBean> getOrdermsg() {
            return ordermsg;
        }

        public void setOrdermsg(List<OrdermsgBean> ordermsg) {
            this.ordermsg = ordermsg;
        }

        public static class OrdermsgBean implements Parcelable {
            private Long mobileid;
            private Integer status;
            private Double value;
            private Integer days;
            private Integer paytype;
            private Long oid;
            private String time;
            private String mobilename;
            private String object;
            private Double balance;
            private Long objectid;
            /**
             * Gives a record with every field null, to be filled through the setters.
             */
            public OrdermsgBean() {
            }

            /**
             * Reads fields in the exact order writeToParcel writes them: mobileid, status, value,
             * days, paytype, oid, time, mobilename, object, balance, objectid. Each boxed number
             * is preceded by a flag byte: 0 means null, and any other value means the number
             * follows. For example, a record with mobileid null and status 3 starts with byte 0,
             * then byte 1 and int 3. Strings carry no flag because Parcel.readString returns null
             * for a null written by writeString.
             */
            protected OrdermsgBean(Parcel in) {
                if (in.readByte() == 0) {
                    mobileid = null;
                } else {
                    mobileid = in.readLong();
                }
                if (in.readByte() == 0) {
                    status = null;
                } else {
                    status = in.readInt();
                }
                if (in.readByte() == 0) {
                    value = null;
                } else {
                    value = in.readDouble();
                }
                if (in.readByte() == 0) {
                    days = null;
                } else {
                    days = in.readInt();
                }
                if (in.readByte() == 0) {
                    paytype = null;
                } else {
                    paytype = in.readInt();
                }
                if (in.readByte() == 0) {
                    oid = null;
                } else {
                    oid = in.readLong();
                }
                time = in.readString();
                mobilename = in.readString();
                object = in.readString();
                if (in.readByte() == 0) {
                    balance = null;
                } else {
                    balance = in.readDouble();
                }
                if (in.readByte() == 0) {
                    objectid = null;
                } else {
                    objectid = in.readLong();
                }
            }

            /**
             * Returns 0 because no file descriptors are written into the Parcel.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes a flag byte before each boxed number so that null survives the trip; writing
             * the number directly would unbox null and throw NullPointerException. The flags
             * argument is not consulted. A new field must be added here and in the Parcel
             * constructor at the same position.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                if (mobileid == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeLong(mobileid);
                }
                if (status == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(status);
                }
                if (value == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeDouble(value);
                }
                if (days == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(days);
                }
                if (paytype == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(paytype);
                }
                if (oid == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeLong(oid);
                }
                // Strings go straight to writeString, which encodes null itself, so they need no
                // flag byte. They sit between oid and balance and must be read back at that point.
                dest.writeString(time);
                dest.writeString(mobilename);
                dest.writeString(object);
                if (balance == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeDouble(balance);
                }
                if (objectid == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeLong(objectid);
                }
            }

            /**
             * Android looks up this static CREATOR field to rebuild OrdermsgBean instances from a
             * Parcel. createFromParcel delegates to the Parcel constructor, and newArray gives a
             * typed array of the requested size with every slot null.
             */
            public static final Creator<OrdermsgBean> CREATOR = new Creator<OrdermsgBean>() {
                @Override
                public OrdermsgBean createFromParcel(Parcel in) {
                    return new OrdermsgBean(in);
                }

                @Override
                public OrdermsgBean[] newArray(int size) {
                    return new OrdermsgBean[size];
                }
            };

            /**
             * The getters and setters below pass fields back and forth unchanged; numeric getters
             * return null for values never set or read as absent from a Parcel.
             */
            public Double getBalance() {
                return balance;
            }

            public Integer getDays() {
                return days;
            }

            public Long getMobileid() {
                return mobileid;
            }

            public String getMobilename() {
                return mobilename;
            }

            public String getObject() {
                return object;
            }

            public Long getObjectid() {
                return objectid;
            }

            public Long getOid() {
                return oid;
            }

            public Integer getPaytype() {
                return paytype;
            }

            public Integer getStatus() {
                return status;
            }

            public String getTime() {
                return time;
            }

            public Double getValue() {
                return value;
            }

            public void setBalance(Double balance) {
                this.balance = balance;
            }

            public void setDays(Integer days) {
                this.days = days;
            }

            public void setMobileid(Long mobileid) {
                this.mobileid = mobileid;
            }

            public void setMobilename(String mobilename) {
                this.mobilename = mobilename;
            }

            public void setObject(String object) {
                this.object = object;
            }

            public void setObjectid(Long objectid) {
                this.objectid = objectid;
            }

            public void setOid(Long oid) {
                this.oid = oid;
            }

            public void setPaytype(Integer paytype) {
                this.paytype = paytype;
            }

            public void setStatus(Integer status) {
                this.status = status;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setValue(Double value) {
                this.value = value;
            }
        }
    }
}
