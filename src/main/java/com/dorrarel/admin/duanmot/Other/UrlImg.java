/*
 * Loads the image at a URL into an ImageView asynchronously through Picasso's shared instance.
 */
package com.dorrarel.admin.duanmot.Other;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class UrlImg {
    public static void downloading(Context context, String url, ImageView imageView) {
        Picasso.with(context).load(url).into(imageView);
    }
}
