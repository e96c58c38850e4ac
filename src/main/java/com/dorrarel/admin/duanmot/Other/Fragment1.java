/*
 * Builds a home screen fragment: it inflates a layout, binds its views, fills a ViewFlipper with
 * four remote images that rotate on their own, and makes a button replay three fade animations on
 * three icons. onCreateView runs the binding first, then the slider setup, then loads the
 * animations and attaches the click listener. view is kept in a field because Anhxa reads from it.
 */
package com.dorrarel.admin.duanmot.Other;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.dorrarel.admin.duanmot.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Fragment1 extends Fragment {
    ViewFlipper viewFlipper;
     Button chonlua;
    ImageView iconChon, iconHopqua, iconMoney;
    View view;

    public Fragment1() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_fragment1, container, false);
        // Anhxa has to run before ActionViewFlipper, which adds children to viewFlipper, otherwise
        // viewFlipper would still be null.
        Anhxa();
        ActionViewFlipper();
        // The animations are loaded once per view creation and declared final so the click
        // listener below can capture and reuse them.
        final Animation animation1 = AnimationUtils.loadAnimation(getContext(), R.anim.anim_alpha);
        final Animation animation2 = AnimationUtils.loadAnimation(getContext(), R.anim.anim_alpha_hai);
        final Animation animation3 = AnimationUtils.loadAnimation(getContext(), R.anim.anim_alpha_ba);

        // Each click restarts all three animations together, one per icon, from their start.
        chonlua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconChon.startAnimation(animation1);
                iconMoney.startAnimation(animation2);
                iconHopqua.startAnimation(animation3);
            }
        });


        return view;
    }
    private void ActionViewFlipper() {
        ArrayList<String> mangquangcao = new ArrayList<>();
        mangquangcao.add("https://i.imgur.com/6PdyxgC.jpg");
        mangquangcao.add("https://i.imgur.com/EcsUwfT.jpg");
        mangquangcao.add("https://i.imgur.com/8c7sE2P.jpg");
        mangquangcao.add("https://i.imgur.com/HIo6aRd.jpg");
        // Each of the four URLs becomes one ImageView, added in list order, so the slider shows
        // them in that order.
        for (int i = 0; i < mangquangcao.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            // Picasso loads asynchronously, so the view is added right away and shows its image
            // once the download finishes.
            Picasso.with(getContext()).load(mangquangcao.get(i)).into(imageView);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            viewFlipper.addView(imageView);
        }
        // Each slide stays 4000 ms, so the four images make one full cycle in 16 seconds.
        viewFlipper.setFlipInterval(4000);
        // With auto-start, flipping begins when the flipper is attached to the window, so no
        // explicit startFlipping call is needed.
        viewFlipper.setAutoStart(true);
        Animation animation_in = AnimationUtils.loadAnimation(getContext(), R.anim.slider_in_right);
        Animation animation_out = AnimationUtils.loadAnimation(getContext(), R.anim.slider_out_right);
        viewFlipper.setInAnimation(animation_in);
        viewFlipper.setOutAnimation(animation_out);
    }

    private void Anhxa() {
        viewFlipper = view.findViewById(R.id.viewflipper);
        chonlua = view.findViewById(R.id.choose);
        iconChon = view.findViewById(R.id.iconchon);
        iconMoney = view.findViewById(R.id.imageView2);
        iconHopqua = view.findViewById(R.id.imageView1);
    }


}
