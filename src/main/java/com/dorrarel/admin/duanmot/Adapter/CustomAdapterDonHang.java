/*
 * Lists HoaDonXe orders in rows showing buyer name, phone and price, each with a button that opens
 * a popup menu for that position. The view item fills a detail dialog from the static
 * TableBa.fireBaseHoaDon.hoaDonXes list. The delete item first asks for a password:
 * FireBaseHoaDon.bamMatKhau derives a value from the typed text and the order's id, and that value
 * must equal the order's stored value. Only then does the code ask for confirmation. Deletion
 * calls TableBa.fireBaseHoaDon.deletedata, removes the entry from the shared list and refreshes
 * this adapter. Both dialogs are non-cancelable and close only through their own buttons.
 */
package com.dorrarel.admin.duanmot.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.TextView;

import com.dorrarel.admin.duanmot.Firebase.FireBaseHoaDon;
import com.dorrarel.admin.duanmot.Holor.HolorHoaDon;
import com.dorrarel.admin.duanmot.Model.HoaDonXe;
import com.dorrarel.admin.duanmot.Other.UrlImg;
import com.dorrarel.admin.duanmot.R;
import com.dorrarel.admin.duanmot.Tab.TableBa;

import java.util.ArrayList;

public class CustomAdapterDonHang extends BaseAdapter
{
    Context c;
    ArrayList<HoaDonXe> hoaDonXes;
    /**
     * Created lazily on the first getView call and reused afterwards.
     */
    LayoutInflater inflater;

    public CustomAdapterDonHang(Context c, ArrayList<HoaDonXe> hoaDonXes)
    {
        this.c = c;
        this.hoaDonXes = hoaDonXes;
    }

    @Override
    public int getCount()
    {
        return hoaDonXes.size();
    }

    @Override
    public Object getItem(int position)
    {
        return hoaDonXes.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Ids are positions, so they change after a deletion shifts the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup)
    {
        if (inflater == null)
        {
            inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        // A recycled row is reused as is, and the fields below overwrite whatever item it showed
        // before.
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.custom_dondathang, viewGroup, false);
        }

        HolorHoaDon holorHoaDon = new HolorHoaDon(convertView);
        holorHoaDon.tenNguoiMua.setText(hoaDonXes.get(position).getTenmua());
        holorHoaDon.sdtNguoiMua.setText(hoaDonXes.get(position).getSdtmua());
        holorHoaDon.moneyNguoiMua.setText(hoaDonXes.get(position).getGiamua());
        // The popup is anchored to the tapped button, and the captured final position selects
        // which order the menu acts on.
        holorHoaDon.luaChonHoaDon.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ShowmenuItem(v, position);
            }
        });
        // Runs on every bind, including recycled rows scrolled back into view.
        Animation animation = AnimationUtils.loadAnimation(c, R.anim.animation_listview);
        convertView.startAnimation(animation);
        return convertView;
    }

    /**
     * vitri is the row position and indexes TableBa.fireBaseHoaDon.hoaDonXes in both branches, so
     * it must be within that list's bounds.
     */
    public void ShowmenuItem(View view, final int vitri)
    {
        PopupMenu popupMenu = new PopupMenu(c, view);
        popupMenu.getMenuInflater().inflate(R.menu.menu_item, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener()
        {
            @Override
            public boolean onMenuItemClick(MenuItem item)
            {
                // Only the xem and xoa ids are handled; any other menu id falls through and does
                // nothing.
                if (item.getItemId() == R.id.xem)
                {
                    // All fields are read up front so the dialog below only sets text; a null
                    // field simply shows empty.
                    String xemten = TableBa.fireBaseHoaDon.hoaDonXes.get(vitri).getTenmua();
                    String xemtenxe = TableBa.fireBaseHoaDon.hoaDonXes.get(vitri).getTenxemua();
                    String xemcmnd = TableBa.fireBaseHoaDon.hoaDonXes.get(vitri).getCmndmua();
                    String xemsdt = TableBa.fireBaseHoaDon.hoaDonXes.get(vitri).getSdtmua();
                    String xemhangmua = TableBa.fireBaseHoaDon.hoaDonXes.get(vitri).getTenhangmua();
                    String xemgiamua = TableBa.fireBaseHoaDon.hoaDonXes.get(vitri).getGiamua();
                    String xemhinh = TableBa.fireBaseHoaDon.hoaDonXes.get(vitri).getUrlxemua();
                    String xemtrangthai=TableBa.fireBaseHoaDon.hoaDonXes.get(vitri).getTrangthai();
                    final Dialog dialog = new Dialog(c);
                    dialog.setTitle("Thông Tin Chi Tiết Hóa Đơn");
                    // The no-title request must come before setContentView, or the window throws,
                    // so the title set above is not displayed.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_information_hoadon);
                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog);
                    dialog.setCancelable(false);

                    TextView xt = dialog.findViewById(R.id.xten);
                    TextView xcmnd = dialog.findViewById(R.id.xsocmnd);
                    TextView xdt = dialog.findViewById(R.id.xsdt);
                    TextView xtxe = dialog.findViewById(R.id.xtenxe);
                    TextView xhxe = dialog.findViewById(R.id.xhsx);
                    TextView xgiaxe = dialog.findViewById(R.id.xtonggia);
                    TextView xtrangthai=dialog.findViewById(R.id.trangthai);
                    ImageView xemimg = dialog.findViewById(R.id.xhxe);
                    Button trove = dialog.findViewById(R.id.trovehd);
                    xt.setText(xemten);
                    xcmnd.setText(xemcmnd);
                    xdt.setText(xemsdt);
                    xtxe.setText(xemtenxe);
                    xhxe.setText(xemhangmua);
                    // The unit label is appended after a space, so a stored "500" shows as "500
                    // Triệu đồng".
                    xgiaxe.setText(xemgiamua + " Triệu đồng");
                    xtrangthai.setText(xemtrangthai);


                    // Loads the order's image URL into the dialog's image view through UrlImg.
                    UrlImg.downloading(c, xemhinh, xemimg);
                    trove.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else if (item.getItemId() == R.id.xoa)
                {
                    final Dialog dialog = new Dialog(c);
                    dialog.setTitle("Nhập lại mật khẩu");
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_nhaplai);
                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog);
                    dialog.setCancelable(false);
                    // These are final so the confirm listener below can read the input and write
                    // the message.
                    final EditText nhapLaiMatKhau = dialog.findViewById(R.id.nhaplaipassword);
                    final TextView thongbao = dialog.findViewById(R.id.thongbaolai);
                    Button xnNhapLai = dialog.findViewById(R.id.xacnhanlai);
                    Button xnHuyBo = dialog.findViewById(R.id.huybonhaplai);
                    xnNhapLai.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // Empty input only shows a prompt and leaves the dialog open; the
                            // password check is skipped.
                            if (nhapLaiMatKhau.getText().toString().equals(""))
                            {
                                thongbao.setText("Vui lòng nhập thông tin");
                            } else if (!FireBaseHoaDon.bamMatKhau(nhapLaiMatKhau.getText().toString(), TableBa.fireBaseHoaDon.hoaDonXes.get(vitri).getIdxemua())
                                    .equals(TableBa.fireBaseHoaDon.hoaDonXes.get(vitri).getNhapmatkhau()))
                            {
                                // Reached when the derived value differs from the stored
                                // getNhapmatkhau value; the dialog stays open for another try.
                                thongbao.setText("Mật khẩu không đúng");
                            } else
                            {
                                // The password dialog closes first, so only the confirmation
                                // dialog is on screen.
                                dialog.dismiss();
                                AlertDialog.Builder builder = new AlertDialog.Builder(c, android.R.style.Theme_DeviceDefault_Light_Dialog);
                                builder.setTitle("bạn có chắt chắn hủy");
                                builder.setMessage("Chọn bên dưới để xác nhận");
                                builder.setIcon(android.R.drawable.ic_dialog_alert);
                                builder.setPositiveButton("Có", new DialogInterface.OnClickListener()
                                {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which)
                                    {
                                        // The remote delete by order id runs first. Then the
                                        // element getItem(vitri) returns is removed from the
                                        // shared list by equality, and notifyDataSetChanged
                                        // redraws the rows.
                                        TableBa.fireBaseHoaDon.deletedata(TableBa.fireBaseHoaDon.hoaDonXes.get(vitri).getIdxemua());
                                        TableBa.fireBaseHoaDon.hoaDonXes.remove(getItem(vitri));
                                        notifyDataSetChanged();
                                    }
                                });
                                // No action is needed here because AlertDialog dismisses itself
                                // after any button click, so choosing "Không" cancels the delete.
                                builder.setNegativeButton("Không", new DialogInterface.OnClickListener()
                                {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which)
                                    {

                                    }
                                });
                                builder.show();
                            }
                        }
                    });
                    // Closes the password dialog without deleting anything.
                    xnHuyBo.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                // Returning false reports the menu click as not consumed by this listener.
                return false;
            }
        });
        popupMenu.show();
    }
}
