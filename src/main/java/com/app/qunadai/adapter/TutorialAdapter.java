/*
 * Makes one page per image resource. Every page but the last is a plain ImageView cropped to fill;
 * the last inflates view_four with its image and a start button. The button sets seen = true in
 * the "guide" preferences, the flag AppStart reads to skip the guide next time, then opens
 * MainActivity and finishes the host activity.
 */
package com.app.qunadai.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.qunadai.AppContext;
import com.app.qunadai.MainActivity;
import com.app.qunadai.R;

/**
 * Guide pages: one full-screen image each; the last one adds the start button.
 */
public class TutorialAdapter extends PagerAdapter {

    private int[] resIds;
    private Context context;

    public TutorialAdapter(int[] resIds, Context context) {
        this.resIds = resIds;
        this.context = context;
    }

    @Override
    public int getCount() {
        return resIds.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page is its own view, because instantiateItem returns the view it added.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        // With a single image, that image is the last page and gets the start button.
        if (position == resIds.length - 1) {
            view = LayoutInflater.from(context).inflate(R.layout.view_four, container, false);
            ((ImageView) view.findViewById(R.id.image_view)).setImageResource(resIds[position]);
            // The handler casts context to Activity to finish it, so the adapter must be built
            // with an Activity; any other context throws ClassCastException on tap.
            view.findViewById(R.id.start_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // commit writes at once, so the flag is saved before MainActivity opens.
                    AppContext.getPreferences("guide").edit().putBoolean("seen", true).commit();
                    context.startActivity(new Intent(context, MainActivity.class));
                    ((Activity) context).finish();
                }
            });
        } else {
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setImageResource(resIds[position]);
            view = image;
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view instantiateItem added, so pages the pager drops do not stay in the
        // container.
        container.removeView((View) object);
    }
}
