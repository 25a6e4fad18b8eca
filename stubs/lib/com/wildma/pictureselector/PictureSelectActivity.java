// Stand-in for the picture picker library's screen, part of the com.wildma.pictureselector stand-in
// (the registry does not serve the library). Started by PictureSelector.selectPicture; it hands on to
// the system's image picker (ACTION_PICK) and returns the chosen image to its caller as a PictureBean
// under "picture_result". Needs, in the app's manifest:
//   <activity android:name="com.wildma.pictureselector.PictureSelectActivity" />
package com.wildma.pictureselector;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Invisible: shows the system's picker, copies the chosen image into the cache directory (cut to a
 * square when asked), and finishes with it.
 */
public class PictureSelectActivity extends Activity {

    static final String EXTRA_CUT = "cut";
    private static final int PICK_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_PICK);
            pick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(pick, PICK_REQUEST);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_REQUEST) {
            return;
        }
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            boolean cut = getIntent().getBooleanExtra(EXTRA_CUT, false);
            try {
                File file = copyPicture(data.getData(), cut);
                Intent result = new Intent();
                result.putExtra(PictureSelector.PICTURE_RESULT, new PictureBean(file.getAbsolutePath(), Uri.fromFile(file), cut));
                setResult(RESULT_OK, result);
            } catch (IOException e) {
                e.printStackTrace();
                setResult(RESULT_CANCELED);
            }
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private File copyPicture(Uri source, boolean cut) throws IOException {
        String extension = cut ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(source));
        File file = new File(getCacheDir(), "picture_" + System.currentTimeMillis() + "." + (extension != null ? extension : "jpg"));
        InputStream in = getContentResolver().openInputStream(source);
        if (in == null) {
            throw new IOException("cannot open " + source);
        }
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            if (cut) {
                Bitmap picture = BitmapFactory.decodeStream(input);
                if (picture == null) {
                    throw new IOException("not an image: " + source);
                }
                int size = Math.min(picture.getWidth(), picture.getHeight());
                Bitmap square = Bitmap.createBitmap(picture, (picture.getWidth() - size) / 2,
                        (picture.getHeight() - size) / 2, size, size);
                square.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = input.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
        }
        return file;
    }
}
