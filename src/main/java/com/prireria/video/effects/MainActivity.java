package com.prireria.video.effects;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.prireria.video.effects.utils.Constant;

import java.io.File;

/**
 * The start: records a video or picks one from the gallery, then opens VideoActivity.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // VideoActivity writes its temp copy here and nothing else creates the folder.
        new File(Constant.MAIN_DIR).mkdirs();
        findViewById(R.id.captureBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openVideo(Constant.COMING_SITE.CAPTURE);
            }
        });
        findViewById(R.id.galleryBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openVideo(Constant.COMING_SITE.GALLERY);
            }
        });
    }

    private void openVideo(Constant.COMING_SITE site) {
        Session.site = site;
        startActivity(new Intent(this, VideoActivity.class));
    }
}
