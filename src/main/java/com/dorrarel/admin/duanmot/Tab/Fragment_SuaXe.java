/*
 * Lists vehicles read from a Firebase database path and lets the user add a vehicle through a
 * dialog. The floating button opens the dialog. Tapping its image starts a gallery pick, and
 * onActivityResult shows the chosen picture, uploads it to Firebase Storage and keeps the download
 * URL in themHinhS. Confirming runs CheckInformationThem, which copies the three text fields into
 * string fields and marks any empty ones. It then saves the record through the shared static
 * client, using a fixed default image address when no upload has succeeded since the dialog
 * opened.
 */
package com.dorrarel.admin.duanmot.Tab;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.firebase.client.Firebase;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.dorrarel.admin.duanmot.Firebase.FireBaseClientListXeSua;
import com.dorrarel.admin.duanmot.Other.CustomToast;
import com.dorrarel.admin.duanmot.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;

public class Fragment_SuaXe extends Fragment {
    View v;

    public Fragment_SuaXe() {
    }

    ListView listViewThem;
    private FloatingActionButton fab;
    private Dialog dialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_fragment__sua_xe, container, false);
        AnhXa();
        // The client is static and is replaced each time a view is created. It receives the list
        // view that it fills.
        fireBaseClientListXeSua = new FireBaseClientListXeSua(getContext(), DB_URL, listViewThem);
        // Loads the list right after the client is built, before any add can happen.
        fireBaseClientListXeSua.refreshdatalist();
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ThemXe();
            }
        });
        listViewThem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An item click only shows a short toast; nothing is opened or edited.
                Toast.makeText(getContext(), "abc", Toast.LENGTH_SHORT).show();
            }
        });
        return v;
    }
    //thêm thông tin của xe
    public static FireBaseClientListXeSua fireBaseClientListXeSua;
    Firebase firebase;
    private EditText themten;
    private EditText themgia;
    private EditText themhangxe;
    /**
     * Filled by CheckInformationThem and read by the confirm handler. They hold the last validated
     * text, not live field contents.
     */
    private String themtenS, themGiaS, themHangXeS;
    private ImageView themHinh;
    private RadioButton sos, sotd;
    private TextInputLayout layoutthemten, layoutthemgia, layoutthemhang;
    /**
     * Download URL of the uploaded image. It is null until an upload succeeds.
     */
    private String themHinhS;
    private TextView thongBaoHinh;

    // hiển thị dialog thêm xe
    public void ThemXe() {
        // Reset on every open so an image uploaded for an earlier vehicle is not reused.
        themHinhS = null;
        dialog = new Dialog(getContext());
        // requestWindowFeature has to come before setContentView, because the window rejects
        // feature requests once content is added.
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_hai);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_thongtinthem);
        // Not cancelable, so the dialog closes only through the confirm or cancel button.
        dialog.setCancelable(false);
        themten = dialog.findViewById(R.id.themTen);
        themgia = dialog.findViewById(R.id.themGia);
        themhangxe = dialog.findViewById(R.id.themHangXe);
        sos = dialog.findViewById(R.id.manual);
        sotd = dialog.findViewById(R.id.automatic);
        themHinh = dialog.findViewById(R.id.themHinhXe);

        layoutthemten = dialog.findViewById(R.id.LayoutTen);
        layoutthemgia = dialog.findViewById(R.id.LayoutGia);
        layoutthemhang = dialog.findViewById(R.id.LayoutHangXe);
        Button xacNhan = dialog.findViewById(R.id.xacnhanbtn);
        Button huyBo = dialog.findViewById(R.id.huyBoBtn);
        themHinh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChonImg();
            }
        });
        xacNhan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation also stores the three strings that savedata reads below. If any field
                // is empty, the dialog stays open with its errors shown.
                if (CheckInformationThem()) {
                    // Null means no upload finished since this dialog opened, so the fixed default
                    // image address is saved in its place.
                    if (themHinhS == null) {
                        fireBaseClientListXeSua.savedata("https://i.imgur.com/8c7sE2P.jpg", themtenS, themGiaS, themHangXeS, getSoXe());
                        new CustomToast().ShowToasta(getContext(), v, "Thêm thành công");
                        dialog.dismiss();
                    } else {
                        fireBaseClientListXeSua.savedata(themHinhS, themtenS, themGiaS, themHangXeS, getSoXe());
                        new CustomToast().ShowToasta(getContext(), v, "Thêm thành công");
                        dialog.dismiss();
                    }
                }
            }
        });
        huyBo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Request codes that tell results apart in onActivityResult.
     */
    final int RO_CHOSE = 1, TAKE_PHOTO = 2;

    public void ChonImg() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // The picked image comes back through this fragment's onActivityResult with requestCode
        // RO_CHOSE.
        startActivityForResult(intent, RO_CHOSE);
    }

    public void ChupHinh() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, TAKE_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        final FirebaseStorage storage = FirebaseStorage.getInstance();
        StorageReference storageReference = storage.getReference();
        // Shown for every result and dismissed on each path: cancel, an unknown request code, a
        // read error, an upload failure or an upload success. It is not cancelable, so the dialog
        // underneath cannot be used until one of these happens.
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Đang tải ảnh");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // lấy ra ảnh trong thư viện
        if (requestCode == RO_CHOSE) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    Uri uri = data.getData();
                    // Reads the picked content through the content resolver, decodes it to a
                    // bitmap and shows it in the dialog's image view.
                    InputStream iput = v.getContext().getContentResolver().openInputStream(uri);
                    Bitmap photo = BitmapFactory.decodeStream(iput);
                    iput.close();
                    themHinh.setImageBitmap(photo);

                    Thread thread = new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            try {
                                Thread.sleep(5000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    thread.start();
                    Calendar calendar = Calendar.getInstance();
                    //upload anh len storage
                    StorageReference imgRef = storageReference.child("img" + calendar.getTimeInMillis() + ".png");
                    // The bytes sent come from the image view's drawing cache, so they are what
                    // the view renders, not the original file. PNG is lossless, so the quality
                    // value 100 has no effect.
                    themHinh.setDrawingCacheEnabled(true);
                    themHinh.buildDrawingCache();
                    Bitmap bitmap = themHinh.getDrawingCache();
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();

                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    byte[] datal = baos.toByteArray();

                    // The upload runs asynchronously. Exactly one of the two listeners later
                    // closes the progress dialog.
                    UploadTask uploadTask = imgRef.putBytes(datal);
                    uploadTask.addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception exception) {
                            Toast.makeText(getContext(), "Lỗi!!!", Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                        }
                    }).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                        @Override
                        public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                            Uri downloadUrl = taskSnapshot.getDownloadUrl();
                            //lưu đường dẫn ảnh
                            themHinhS = downloadUrl.toString();
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            } else {
                progressDialog.dismiss();
            }
        } else {
            // Only RO_CHOSE is handled, so any other request code, TAKE_PHOTO included, just
            // closes the progress dialog.
            progressDialog.dismiss();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns the checked radio button's label. When the manual option is not checked, it returns
     * the automatic label whether or not that one is checked.
     */
    private String getSoXe() {
        String s;
        if (sos.isChecked()) {
            s = sos.getText().toString();
        } else {
            s = sotd.getText().toString();
        }
        return s;
    }

    /**
     * Checks all three fields instead of stopping at the first empty one, so every error shows at
     * once. For example, name "", price "500" and brand "" mark two errors and return false. Text
     * made only of spaces counts as filled.
     */
    private boolean CheckInformationThem() {
        themtenS = themten.getText().toString();
        themGiaS = themgia.getText().toString();
        themHangXeS = themhangxe.getText().toString();
        boolean dung = true;
        if (themtenS.equals("")) {
            layoutthemten.setError("Bạn chưa nhập tên");
            dung = false;
        } else {
            // Turning error display off removes a message left by an earlier failed check.
            layoutthemten.setErrorEnabled(false);
        }

        if (themGiaS.equals("")) {
            layoutthemgia.setError("Bạn chưa nhập giá xe");
            dung = false;
        } else {
            layoutthemgia.setErrorEnabled(false);
        }

        if (themHangXeS.equals("")) {
            layoutthemhang.setError("Bạn chưa nhập hãng sản xuất");
            dung = false;
        } else {
            layoutthemhang.setErrorEnabled(false);
        }
        return dung;
    }

    //firebase
    static final String DB_URL = "https://shop-db.example/danhsach";

    /**
     * Needs v to be inflated first. It binds only the list and the floating button; dialog views
     * are bound in ThemXe.
     */
    public void AnhXa() {
        listViewThem = v.findViewById(R.id.listThem);
        fab = v.findViewById(R.id.fab);
    }
}
