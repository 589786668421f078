package com.CALVAFEN.Dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.CALVAFEN.R;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;

/**
 * One slide of the dashboard slider: the image with its description over it. The image, scale
 * type, click listener and bundle are all set through BaseSliderView's chained setters.
 */
public class TextSliderViews extends BaseSliderView {

    public TextSliderViews(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.slider_text_view, null);
        ImageView target = (ImageView) v.findViewById(R.id.slider_image);
        TextView description = (TextView) v.findViewById(R.id.slider_description);
        description.setText(getDescription());
        // Loads the image into target and forwards taps on the slide to the click listener.
        bindEventAndShow(v, target);
        return v;
    }
}
