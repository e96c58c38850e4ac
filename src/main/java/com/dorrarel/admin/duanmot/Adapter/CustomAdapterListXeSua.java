/*
 * Shows the cars held in lxe as list rows, each with a button that opens a popup menu for editing
 * or deleting that car. The edit path fills a dialog from
 * Fragment_SuaXe.fireBaseClientListXeSua.lxe, checks that name, price and maker are non-empty,
 * writes the new values to Firebase through ChangeDataXeSua, and removes the row locally. The
 * delete path asks for confirmation, removes the record by its key, and drops the row the same
 * way. Both paths go through the static client in Fragment_SuaXe, so that client must exist before
 * a menu item is chosen, and its lxe is the very list this adapter holds when that client built
 * the adapter.
 */
package com.dorrarel.admin.duanmot.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.dorrarel.admin.duanmot.Activity.SuaXe;
import com.dorrarel.admin.duanmot.Holor.HolorLoaiXe;
import com.dorrarel.admin.duanmot.Model.ListXe;
import com.dorrarel.admin.duanmot.Other.CustomToast;
import com.dorrarel.admin.duanmot.Other.UrlImg;
import com.dorrarel.admin.duanmot.R;
import com.dorrarel.admin.duanmot.Tab.Fragment_SuaXe;

import java.util.ArrayList;

public class CustomAdapterListXeSua extends BaseAdapter {
    LayoutInflater inflater;
    Context c;
    ArrayList<ListXe> lxe;
    ArrayList<ListXe> chuaDL;
    final int RO_CHOSE = 1;

    /**
     * Keeps the caller's list itself rather than a copy, so entries removed from that list
     * disappear here after notifyDataSetChanged; chuaDL gets its own snapshot of the entries as
     * they were at construction.
     */
    public CustomAdapterListXeSua(Context c, ArrayList<ListXe> lxe) {
        this.c = c;
        this.lxe = lxe;
        chuaDL = new ArrayList<>();
        chuaDL.addAll(lxe);
    }


    @Override
    public int getCount() {
        return lxe.size();
    }

    @Override
    public Object getItem(int position) {
        return lxe.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes once an earlier item is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The inflater is fetched on the first row and then reused for later rows.
        if (inflater == null) {
            inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        // Recycled rows are reused as they are; only a null convertView is inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.custom_sua_thongtinxe, parent, false);
        }
        // A new HolorLoaiXe is made for every call, recycled row or not, and every field below is
        // rebound to this position.
        HolorLoaiXe holorLoaiXe = new HolorLoaiXe(convertView);
        holorLoaiXe.nameTxt.setText(lxe.get(position).getTenXe());
        holorLoaiXe.giaxeTxt.setText(lxe.get(position).getGiaXe());
        holorLoaiXe.hangxeTxt.setText(lxe.get(position).getHangXe());
        holorLoaiXe.soxeTxt.setText(lxe.get(position).getSoxe());
        UrlImg.downloading(c, lxe.get(position).getUrlXe(), holorLoaiXe.img);
        // position is final, so the handler opens the menu for the row as it was bound; after a
        // removal, notifyDataSetChanged rebinds rows with their new positions.
        holorLoaiXe.cd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowMenu(v, position);
            }
        });
        // The animation runs on every bind, including rebinds of recycled rows while scrolling.
        Animation animation = AnimationUtils.loadAnimation(c, R.anim.animation_listview);
        convertView.startAnimation(animation);
        return convertView;
    }

    /**
     * vitri indexes both this adapter's lxe and the client's lxe; the two agree only while they
     * are the same list.
     */
    public void ShowMenu(final View v, final int vitri) {
        PopupMenu popupMenu = new PopupMenu(c, v);
        popupMenu.getMenuInflater().inflate(R.menu.menu_item_sua, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.sua) {
                    // SuaXe.img starts as the car's current image url; the confirm button later
                    // sends whatever SuaXe.img holds at that moment, not layhinh.
                    final String layhinh = Fragment_SuaXe.fireBaseClientListXeSua.lxe.get(vitri).getUrlXe();
                    SuaXe.img = layhinh;
                    final String laytenxe = Fragment_SuaXe.fireBaseClientListXeSua.lxe.get(vitri).getTenXe();
                    final String laygiaxe = Fragment_SuaXe.fireBaseClientListXeSua.lxe.get(vitri).getGiaXe();
                    final String layhangxe = Fragment_SuaXe.fireBaseClientListXeSua.lxe.get(vitri).getHangXe();
                    final Dialog dialog = new Dialog(c);
                    dialog.setTitle("Sửa thông tin xe");
                    // The no-title feature has to be requested before setContentView, which is why
                    // it comes first; it also hides the title set just above.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_suathongtin);
                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog);
                    // Because the dialog is not cancelable, it closes only through the confirm or
                    // cancel button.
                    dialog.setCancelable(false);


                    // The dialog's views go into instance fields so that CheckInformationThem and
                    // getSoXe, which take no arguments, can read them; opening another dialog from
                    // this adapter overwrites them.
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

                    themten.setText(laytenxe);
                    themgia.setText(laygiaxe);
                    themhangxe.setText(layhangxe);
                    UrlImg.downloading(c, layhinh, themHinh);

                    // Tapping the image starts SuaXe while this dialog stays open behind it.
                    themHinh.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(c, SuaXe.class);
                            c.startActivity(intent);
                        }
                    });
                    xacNhan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Nothing is written unless all three text fields are non-empty.
                            if (CheckInformationThem()) {
                                // The key is read from the client's list here, before the entry at
                                // vitri is removed below, so these two steps must stay in this
                                // order.
                                Fragment_SuaXe.fireBaseClientListXeSua.ChangeDataXeSua(SuaXe.img,
                                        themten.getText().toString(),
                                        themgia.getText().toString(),
                                        themhangxe.getText().toString(),
                                        getSoXe(),
                                        Fragment_SuaXe.fireBaseClientListXeSua.lxe.get(vitri).getIdXe());
                                // getItem reads this adapter's list at vitri, and that object is
                                // removed from the client's list. If refreshdatalist registered
                                // its listener, the resulting change event adds the record back at
                                // the end of the list.
                                Fragment_SuaXe.fireBaseClientListXeSua.lxe.remove(getItem(vitri));
                                notifyDataSetChanged();
                                new CustomToast().ShowToasta(c, v, "Sửa thành công");
                                dialog.dismiss();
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
                } else if (item.getItemId() == R.id.xoa) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(c, android.R.style.Theme_DeviceDefault_Light_Dialog);
                    builder.setTitle("bạn có chắt chắn xóa");
                    builder.setMessage("Chọn bên dưới để xác nhận");
                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                    builder.setPositiveButton("Có", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The key must be read before the local entry is removed on the next
                            // line.
                            Fragment_SuaXe.fireBaseClientListXeSua.delete(Fragment_SuaXe.fireBaseClientListXeSua.lxe.get(vitri).getIdXe());
                            Fragment_SuaXe.fireBaseClientListXeSua.lxe.remove(getItem(vitri));
                            notifyDataSetChanged();
                            new CustomToast().ShowToasta(c, v, "Xóa thành công");
                        }
                    });
                    builder.setNegativeButton("Không", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.show();
                }
                // Returning false reports the menu click as not handled.
                return false;
            }
        });
        popupMenu.show();
    }

    /**
     * Because this field is static, every adapter instance shares it, and it holds the image view
     * of the most recently opened edit dialog.
     */
    public static ImageView themHinh;

    /**
     * The manual button wins when it is checked; otherwise the automatic button's label is
     * returned, whether or not that button is checked.
     */
    private String getSoXe() {
        if (sos.isChecked()) {
            return sos.getText().toString();
        } else {
            return sotd.getText().toString();
        }
    }

    private EditText themten, themgia, themhangxe;
    private String themtenS, themGiaS, themHangXeS, themHinhS;
    private RadioButton sos, sotd;
    private TextInputLayout layoutthemten, layoutthemgia, layoutthemhang;

    /**
     * Each field is checked on its own, so every empty field shows its error in one pass, and
     * fields that are now filled have their error cleared. Only the exact empty string is
     * rejected, so a name of "  " passes; the method returns true only if none of the three is
     * empty.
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

}
