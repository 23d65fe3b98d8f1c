/*
 * Shows a list of media items as swipeable full-screen pages, one zoomable image per page.
 * onCreate takes the list from the static MediaObjects field, wraps it in the inner
 * ImagePagerAdapter and opens at the page given by the optional "Position" extra. The adapter
 * inflates each page on demand, loads its file with Glide and removes the page when the pager
 * drops it, using the page view itself as the page key.
 */
package com.zennolix.apphidder.app.locker.vac.appData.otherClass;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zennolix.apphidder.app.locker.vac.R;
import com.zennolix.apphidder.app.locker.vac.appData.activity.PhotoUnHideListActivity;
import com.zennolix.apphidder.app.locker.vac.appData.modelphotovideo.ImageList;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Shows the media list handed on in MediaObjects as swipeable full-screen pages, and back
 * always returns to PhotoUnHideListActivity.
 */
public class FullScreenImageActivity extends AppCompatActivity {

    /** The list to show; held here, as a big list outgrows an intent extra. */
    public static ArrayList<ImageList> MediaObjects;

    ViewPager viewPager;
    ArrayList<ImageList> objects;
    ImagePagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_image);
        viewPager = findViewById(R.id.pager);
        // Set by the image list before it starts this screen.
        objects = MediaObjects;

        // Setup errors here are printed rather than thrown, so onCreate still completes.
        try {

            pagerAdapter = new ImagePagerAdapter(this, objects);
            viewPager.setAdapter(pagerAdapter);
            if (getIntent().hasExtra("Position")) {
                viewPager.setCurrentItem(getIntent().getExtras().getInt("Position"));
            }
            // Keeps one page on each side of the current one alive, so at most three pages are
            // inflated at once.
            viewPager.setOffscreenPageLimit(1);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    public class ImagePagerAdapter extends PagerAdapter {
        Context mContext;
        ArrayList<ImageList> data;

        ImagePagerAdapter(Context mContext, ArrayList<ImageList> data) {
            this.mContext = mContext;
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View itemView;
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // Inflated without a parent and then added to the container below, because the pager
            // expects the page to be attached to the container before it is returned.
            itemView = inflater.inflate(R.layout.full_screen_image_adapter, null);
            ImageViewTouch imageView = itemView.findViewById(R.id.fullScreenImageView);
            // Scales the whole image to fit inside the view before any pinch zoom.
            imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);

            ImageList mediaObject = data.get(position);

            // The path is turned into a file URI string. The launcher icon shows until the image
            // is ready and then cross-fades out, and Glide's disk cache keeps both the source and
            // the resized result.
            Glide.with(mContext)
                    .load("file://"+mediaObject.getFilePath())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.ic_launcher)
                    .transition(DrawableTransitionOptions.withCrossFade()).into(imageView);

            container.addView(itemView);


            // The returned view is the page key: isViewFromObject matches it by identity and
            // destroyItem removes that same view.
            return itemView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Makes the directory and any missing parents unless a directory already exists there, and
     * only prints the outcome. If a plain file holds the path, mkdirs returns false and the
     * not-created message prints.
     */
    public void createdir(String dirsName) {
        File dir = new File(dirsName);
        boolean isCreated = false;
        if (dir.exists() && dir.isDirectory()) {
        } else {
            try {
                isCreated = dir.mkdirs();
                if (isCreated) {
                    System.out.println("Directory created");
                } else {
                    System.out.println("Directory is not created");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies src to dst in 1024-byte chunks and returns true. When both have the same absolute
     * path it returns at once, because opening the output stream would truncate the file being
     * read. Open and read errors propagate to the caller.
     */
    private boolean copyFile(File src, File dst) throws IOException {
        if (src.getAbsolutePath().equals(dst.getAbsolutePath())) {
            return true;
        }

        InputStream in = new FileInputStream(src);
        OutputStream out = new FileOutputStream(dst);

        byte[] buf = new byte[1024];
        int len;
        while ((len = in.read(buf)) > 0) {
            out.write(buf, 0, len);
        }
        in.close();
        out.close();

        return true;
    }

    @Override
    public void onBackPressed() {
        // Starts the list screen by explicit intent first, then finish takes this screen off the
        // back stack.
        startActivity(new Intent(FullScreenImageActivity.this, PhotoUnHideListActivity.class));
        finish();
    }
}
