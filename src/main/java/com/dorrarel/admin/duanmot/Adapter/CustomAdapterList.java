/*
 * Shows ListXe cars in rows with name, price, brand, number and image, and opens the Information
 * activity for a tapped row. The constructor copies the given list into chuaDL. filter and timSoxe
 * clear the live list lxe and refill it from that copy with the items whose name or number
 * contains the lowercased query, then notify the view. Because lxe is the caller's own list
 * object, filtering also changes that list. Items added to it after construction are missing from
 * the copy and drop out on the next filter.
 */
package com.dorrarel.admin.duanmot.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.dorrarel.admin.duanmot.Activity.Information;
import com.dorrarel.admin.duanmot.Holor.HolorLoaiXe;
import com.dorrarel.admin.duanmot.Model.ListXe;
import com.dorrarel.admin.duanmot.Other.UrlImg;
import com.dorrarel.admin.duanmot.R;
import com.dorrarel.admin.duanmot.Tab.TableHai;

import java.util.ArrayList;
import java.util.Locale;

public class CustomAdapterList extends BaseAdapter {
    LayoutInflater inflater;
    Context c;
    ArrayList<ListXe> lxe, chuaDL;
    String key;
    Button btnLayAnhSua, btnhuybo, btndongy;
    EditText changeName, changeGia, changeURL;
    ImageView anhSua;

    //CONSTRUCTOR
    public CustomAdapterList(Context c, ArrayList<ListXe> lxe) {
        this.c = c;
        this.lxe = lxe;
        // The snapshot is taken once here; both search methods always rebuild lxe from it, never
        // from lxe itself.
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
        // Ids are positions, so they change whenever a search reshapes lxe.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        if (inflater == null) {
            inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        // A recycled row is reused, and every field below is overwritten for the current item.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.custom_danhsach_xe, viewGroup, false);
        }

        HolorLoaiXe holorLoaiXe = new HolorLoaiXe(convertView);
        holorLoaiXe.nameTxt.setText(lxe.get(position).getTenXe());
        holorLoaiXe.giaxeTxt.setText(lxe.get(position).getGiaXe());
        holorLoaiXe.hangxeTxt.setText(lxe.get(position).getHangXe());
        holorLoaiXe.soxeTxt.setText(lxe.get(position).getSoxe());
        UrlImg.downloading(c, lxe.get(position).getUrlXe(), holorLoaiXe.img);
        // Tapping cd opens the detail screen for the position captured at bind time.
        holorLoaiXe.cd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XemThongTin(position);
            }
        });
        Animation animation = AnimationUtils.loadAnimation(c, R.anim.animation_listview);
        convertView.startAnimation(animation);
        return convertView;
    }

    /**
     * Reads the car at vitri from TableHai.fireBaseClientList.lxe and packs six strings into one
     * Bundle sent under the extra key "thongtin"; any reader must use these same keys.
     */
    public void XemThongTin(int vitri) {
        Intent intent = new Intent(c, Information.class);
        Bundle bundle = new Bundle();
        String tenxe = TableHai.fireBaseClientList.lxe.get(vitri).getTenXe();
        String giaxe = TableHai.fireBaseClientList.lxe.get(vitri).getGiaXe();
        String hinhanh = TableHai.fireBaseClientList.lxe.get(vitri).getUrlXe();
        String hang = TableHai.fireBaseClientList.lxe.get(vitri).getHangXe();
        String id = TableHai.fireBaseClientList.lxe.get(vitri).getIdXe();
        String so = TableHai.fireBaseClientList.lxe.get(vitri).getSoxe();
        bundle.putString("sox", so);
        bundle.putString("ten", tenxe);
        bundle.putString("gia", giaxe);
        bundle.putString("hang", hang);
        bundle.putString("hinh", hinhanh);
        bundle.putString("ID", id);
        intent.putExtra("thongtin", bundle);
        c.startActivity(intent);
    }

    public void filter(String charText) {
        // The query and each name are lowercased with the default locale so matching ignores case;
        // for example, query "Vi" becomes "vi" and keeps a car named "Vios".
        charText = charText.toLowerCase(Locale.getDefault());
        lxe.clear();
        // An empty query restores the full snapshot instead of matching nothing.
        if (charText.length() == 0) {
            lxe.addAll(chuaDL);
        } else {
            for (ListXe wp : chuaDL) {
                if (
                        wp.getTenXe().toLowerCase(Locale.getDefault()).contains(charText)) {
                    lxe.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void timSoxe(String soXeOto) {
        // Works like filter but matches against getSoxe; for example, "51a" keeps a car numbered
        // "51A-12345".
        soXeOto = soXeOto.toLowerCase(Locale.getDefault());
        lxe.clear();
        if (soXeOto.length() == 0) {
            lxe.addAll(chuaDL);
        } else {
            for (ListXe sl : chuaDL) {
                if (
                        sl.getSoxe().toLowerCase(Locale.getDefault()).contains(soXeOto)) {
                    lxe.add(sl);
                }
            }
        }
        notifyDataSetChanged();
    }
}
