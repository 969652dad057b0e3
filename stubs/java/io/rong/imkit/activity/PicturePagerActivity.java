// Stand-in for the RongCloud IM SDK class PicturePagerActivity: shows the image of the ImageMessage in extra "message"; a tap closes it.
package io.rong.imkit.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import io.rong.imkit.R;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

public class PicturePagerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        image.setId(R.id.rc_img);
        image.setOnClickListener(v -> finish());
        setContentView(image);
        Message message = getIntent().getParcelableExtra("message");
        if (message != null && message.getContent() instanceof ImageMessage) {
            Glide.with(this).load(((ImageMessage) message.getContent()).getMediaUrl()).into(image);
        }
    }
}
