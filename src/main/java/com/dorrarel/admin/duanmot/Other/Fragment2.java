/*
 * Fragment that only inflates its layout and returns it, with no views bound or listeners set.
 */
package com.dorrarel.admin.duanmot.Other;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrarel.admin.duanmot.R;

public class Fragment2 extends Fragment {
    View viewhai;


    public Fragment2() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes false for attachToRoot because the fragment manager attaches the returned view to
        // the container itself.
        viewhai = inflater.inflate(R.layout.fragment_fragment2, container, false);
        return viewhai;
    }

}
