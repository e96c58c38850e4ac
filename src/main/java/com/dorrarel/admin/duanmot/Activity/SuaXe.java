/*
 * Lets the user pick a gallery image or take a photo for a car being edited, uploads the picture
 * shown to Firebase Storage, and keeps the resulting download URL in the static img. A picked
 * image is uploaded right away in onActivityResult, while a camera photo is only shown, and is
 * uploaded when dongy is clicked. Each upload writes a new object at the storage root, named "img"
 * plus the current time in milliseconds plus ".png". xnLayHinh then loads img into
 * CustomAdapterListXeSua.themHinh and leaves the screen, so the previous picture is used until an
 * upload has succeeded.
 */
package com.dorrarel.admin.duanmot.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.dorrarel.admin.duanmot.Adapter.CustomAdapterListXeSua;
import com.dorrarel.admin.duanmot.Other.UrlImg;
import com.dorrarel.admin.duanmot.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;

public class SuaXe extends AppCompatActivity {

    Button chon, chup,dongy;
    ImageView themimg;
    Button xnLayHinh;
    /**
     * Request codes for startActivityForResult, matched in onActivityResult to tell gallery picks
     * from camera captures.
     */
    int CHOOSE = 1;
    int CAPTURE = 2;

    /**
     * Static: the picture of the car being edited, set when its edit dialog opens, then the last
     * uploaded download URL. AnhXa loads it when the screen opens.
     */
    public static String img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sua_xe);
        AnhXa();
        // Root reference; each upload names its own child under it.
        final FirebaseStorage storage = FirebaseStorage.getInstance();
        final StorageReference storageReference = storage.getReference();
        xnLayHinh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loads whatever img holds at click time; an upload still in flight has not
                // replaced it yet.
                UrlImg.downloading(SuaXe.this, img, CustomAdapterListXeSua.themHinh);
                onBackPressed();
            }
        });
        chon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChonImg();
            }
        });
        chup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChupImg();
            }
        });
        dongy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ProgressDialog progressDialog=new ProgressDialog(SuaXe.this);
                progressDialog.setMessage("Đang tải ảnh");
                progressDialog.setCancelable(false);
                progressDialog.show();
                // An empty ImageView has no drawable; then nothing is uploaded and the progress
                // dialog closes at once.
                if (themimg.getDrawable() == null) {
                    progressDialog.dismiss();
                    Toast.makeText(SuaXe.this, "Chưa chụp hình", Toast.LENGTH_SHORT).show();
                } else {
                    Thread thread=new Thread(){
                        @Override
                        public void run() {
                            super.run();
                            try
                            {
                                Thread.sleep(5000);
                            }
                            catch(InterruptedException e)
                            {
                                e.printStackTrace();
                            }
                        }
                    };
                    thread.start();
                    Calendar c = Calendar.getInstance();
                    // The millisecond timestamp gives a new name each time, so uploads made in
                    // different milliseconds never overwrite each other.
                    StorageReference imgRef = storageReference.child("img" + c.getTimeInMillis() +".png");
                    // The bitmap is read back through the view's drawing cache, so what is
                    // uploaded is the image as the view renders it, at the view's size.
                    themimg.setDrawingCacheEnabled(true);
                    themimg.buildDrawingCache();
                    Bitmap bitmap = themimg.getDrawingCache();
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // PNG is lossless, so compress ignores the quality value 100 for this format.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    byte[] data = baos.toByteArray();
                    // putBytes starts the upload asynchronously; the listeners below run on the
                    // main thread when it ends, and both the failure and the success path dismiss
                    // the progress dialog.
                    UploadTask uploadTask = imgRef.putBytes(data);
                    uploadTask.addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception exception) {
                            // Handle unsuccessful uploads
                            Toast.makeText(SuaXe.this, "Lỗi!!!", Toast.LENGTH_SHORT).show();
                            if (progressDialog.isShowing()){
                                progressDialog.dismiss();
                            }
                        }
                    }).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                        @SuppressWarnings("VisibleForTests")
                        @Override
                        public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                            Uri downloadUrl = taskSnapshot.getDownloadUrl();
                            // Storing the download URL in the static img is what xnLayHinh and
                            // AnhXa later load.
                            img = downloadUrl.toString();
                            if (progressDialog.isShowing()){
                                progressDialog.dismiss();
                            }
                        }
                    });

                }
            }
        });
    }

    public void ChonImg() {
        Intent get = new Intent(Intent.ACTION_PICK);
        get.setType("image/*");
        startActivityForResult(get, CHOOSE);
    }

    public void ChupImg() {
        Intent cap = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(cap, CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        FirebaseStorage storage = FirebaseStorage.getInstance();
        final StorageReference storageReference = storage.getReference();
        final ProgressDialog progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("Đang tải ảnh");
        progressDialog.setCancelable(false);
        progressDialog.show();
        if (resultCode == RESULT_OK) {
            if (requestCode == CHOOSE) {
                try {
                    // Uri of the picked image
                    Uri mauri = data.getData();
                    // openInputStream throws FileNotFoundException when the Uri can't be opened.
                    // That is caught below, and the dialog dismissed.
                    InputStream input = getContentResolver().openInputStream(mauri);

                    Bitmap bimap = BitmapFactory.decodeStream(input);
                    input.close();
                    themimg.setImageBitmap(bimap);
                    Thread thread=new Thread(){
                        @Override
                        public void run() {
                            super.run();
                            try
                            {
                                Thread.sleep(5000);
                            }
                            catch(InterruptedException e)
                            {
                                e.printStackTrace();
                            }
                        }
                    };
                    thread.start();
                    Calendar c = Calendar.getInstance();
                    // Same naming and PNG encoding as the dongy upload, so a gallery pick is
                    // stored without a second click.
                    StorageReference imgRef = storageReference.child("img" + c.getTimeInMillis() +".png");
                    themimg.setDrawingCacheEnabled(true);
                    themimg.buildDrawingCache();
                    Bitmap bitmap = themimg.getDrawingCache();
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    byte[] data1 = baos.toByteArray();
                    UploadTask uploadTask = imgRef.putBytes(data1);
                    uploadTask.addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception exception) {
                            // Handle unsuccessful uploads
                            Toast.makeText(SuaXe.this, "Lỗi!!!", Toast.LENGTH_SHORT).show();
                            if (progressDialog.isShowing()){
                                progressDialog.dismiss();
                            }
                        }
                    }).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                        @SuppressWarnings("VisibleForTests")
                        @Override
                        public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                            Uri downloadUrl = taskSnapshot.getDownloadUrl();
                            img = downloadUrl.toString();
                            if (progressDialog.isShowing()){
                                progressDialog.dismiss();
                            }
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }

            } else {
                // A capture intent given no output location returns only a small bitmap in the
                // "data" extra; it is shown here but not uploaded, which dongy does.
                if (requestCode == CAPTURE && data != null) {
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    themimg.setImageBitmap(bitmap);
                    if (progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                } else if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        } else if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // Called last so that the superclass still dispatches the result, for example to
        // fragments.
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Binds the views, then shows the current img in themimg, so the screen opens with the car's
     * existing or last uploaded picture.
     */
    public void AnhXa() {
        xnLayHinh = findViewById(R.id.xacNhanLayHinh);
        chon = findViewById(R.id.chonhinh);
        chup = findViewById(R.id.chuphinh);
        themimg = findViewById(R.id.themimg);
        dongy= findViewById(R.id.DongY);
        UrlImg.downloading(this, img, themimg);
    }
}
