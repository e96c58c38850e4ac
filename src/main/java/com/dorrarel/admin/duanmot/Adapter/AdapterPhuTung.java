/*
 * Binds a list of PhuTung records to rows inflated from R.layout.phu_tung, showing name, price,
 * quantity and an image loaded through UrlImg.downloading. Each row's button passes the row
 * position to DatPhuTung. DatPhuTung reads the record at that position from the static
 * TableMot.firebasePhuTung list and shows it in a detail dialog that cannot be cancelled. The
 * adapter holds the same list object it was given, so changes the caller makes to it appear after
 * notifyDataSetChanged.
 */
package com.dorrarel.admin.duanmot.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrarel.admin.duanmot.Holor.HolorPhuTung;
import com.dorrarel.admin.duanmot.Model.PhuTung;
import com.dorrarel.admin.duanmot.Other.UrlImg;
import com.dorrarel.admin.duanmot.R;
import com.dorrarel.admin.duanmot.Tab.TableMot;

import java.util.ArrayList;

public class AdapterPhuTung extends BaseAdapter
{
    /**
     * Created lazily on the first getView call from the context's system service, then reused for
     * every later row.
     */
    LayoutInflater inflater;
    Context c;
    ArrayList<PhuTung> arrPhuTung;
    TextView tenphukien, soluongphukien, giaphukien, thongtin;
    ImageView anhphukien;
    Button btnPhuKien;

    public AdapterPhuTung(Context context,ArrayList<PhuTung> pt)
    {
        this.c=context;
        this.arrPhuTung=pt;
    }
    @Override
    public int getCount()
    {
        return arrPhuTung.size();
    }

    @Override
    public Object getItem(int position)
    {
        return arrPhuTung.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Ids are plain positions, so they shift whenever the list changes and are not stable.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup)
    {
        if(inflater==null)
        {
            inflater= (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        // Only a fresh row is inflated. A recycled convertView is reused, and every field below is
        // rewritten, so it never keeps the previous item's data.
        if(convertView==null)
        {
            convertView=inflater.inflate(R.layout.phu_tung,viewGroup,false);
        }

        HolorPhuTung holorPhuTung = new HolorPhuTung(convertView);
        holorPhuTung.txtTenPhuTung.setText(arrPhuTung.get(position).getTenphutung());
        holorPhuTung.txtGiaPhuTung.setText(arrPhuTung.get(position).getGiaphutung());
        holorPhuTung.txtSoLuongPhuTung.setText(arrPhuTung.get(position).getSoluongphutung());
        UrlImg.downloading(c,arrPhuTung.get(position).getAnhphutung(),holorPhuTung.imgPhuTung);
        // The listener captures the final position and is replaced on each bind, so a recycled row
        // always orders its current item.
        holorPhuTung.datPhuTung.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                DatPhuTung(position);
            }
        });
        // The animation starts on every bind, so rows animate again when scrolled back into view.
        Animation animation = AnimationUtils.loadAnimation(c,R.anim.animation_listview);
        convertView.startAnimation(animation);
        return convertView;
    }

    public void DatPhuTung(int vitri)
    {
        // vitri is used as an index into TableMot.firebasePhuTung.arrPhuTung; a position outside
        // that list throws IndexOutOfBoundsException.
        String tenpk = TableMot.firebasePhuTung.arrPhuTung.get(vitri).getTenphutung();
        String soluongpk = TableMot.firebasePhuTung.arrPhuTung.get(vitri).getSoluongphutung();
        String giapk = TableMot.firebasePhuTung.arrPhuTung.get(vitri).getGiaphutung();
        String anhpk = TableMot.firebasePhuTung.arrPhuTung.get(vitri).getAnhphutung();
        final Dialog dialog=new Dialog(c);
        dialog.setTitle("Thông tin cá nhân");
        // The no-title feature must be requested before setContentView, or the window throws. With
        // no title bar, the title set above is not shown.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog);
        dialog.setContentView(R.layout.dialog_information_phukien);
        // These lookups only work after setContentView has attached the layout; before that they
        // return null.
        tenphukien=dialog.findViewById(R.id.tenpk);
        soluongphukien=dialog.findViewById(R.id.soluongpk);
        giaphukien=dialog.findViewById(R.id.giapk);
        btnPhuKien=dialog.findViewById(R.id.trovepk);
        anhphukien=dialog.findViewById(R.id.anhpk);
        thongtin=dialog.findViewById(R.id.thongtinpk);
        tenphukien.setText(tenpk);
        soluongphukien.setText(soluongpk);
        // The suffix is appended with no space, so a price of "150000" shows as "150000VND".
        giaphukien.setText(giapk+ "VND");
        UrlImg.downloading(dialog.getContext(),anhpk,anhphukien);
        thongtin.setText("Địa chỉ: Số 1 Đường Mẫu,\nPhường Mẫu, Quận Mẫu, Thành phố Mẫu\n" +
                "Điện thoại: 00.0000.0000 - 0000.0000- Fax: 00.00000000\nEmail: lienhe@shop.example");
        // Because setCancelable(false) blocks back and outside taps, this button is the only way
        // to close the dialog.
        btnPhuKien.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
