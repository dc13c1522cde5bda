/*
 * Supplies the gallery pages, one per Screenshot. Each page is a ScreenshotHolder that owns an
 * inflated view. Destroyed pages are released and queued, and instantiateItem reuses a queued
 * holder before inflating a new one. Each bind schedules the image load 200 ms later, and release
 * cancels it, so a page swiped past before then never starts a download.
 */
package com.zaldefen.mvision.headlesssetup.playerdetails;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.zaldefen.mvision.headlesssetup.R;
import com.zaldefen.mvision.headlesssetup.ServiceLocator;
import com.zaldefen.mvision.headlesssetup.TimeFormatter;
import com.zaldefen.mvision.headlesssetup.mvisionapi.BaseUrlHolder;
import com.zaldefen.mvision.headlesssetup.mvisionapi.model.Screenshot;

import java.util.LinkedList;
import java.util.Queue;

public class ScreenshotPagerAdapter extends PagerAdapter {
    /**
     * Holders whose views have been removed from the pager, reused in FIFO order.
     */
    private final Queue<ScreenshotHolder> recycledHolders = new LinkedList<>();

    private final LayoutInflater inflater;
    private final Picasso imageLoader;
    private final Screenshot[] screenshots;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the adapter.
     * GalleryFragment builds it in onCreateView, so loads are posted to the main thread.
     */
    private final Handler handler = new Handler();

    public ScreenshotPagerAdapter(LayoutInflater inflater, Picasso imageLoader, Screenshot[] screenshots) {
        this.inflater = inflater;
        this.imageLoader = imageLoader;
        this.screenshots = screenshots;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ScreenshotHolder holder;

        // A queued holder's view was already removed from the container in destroyItem, so it can
        // be added back.
        if (recycledHolders.size() > 0) {
            holder = recycledHolders.poll();
        } else {
            holder = new ScreenshotHolder(inflater.inflate(R.layout.fragment_gallery_page, container, false));
        }

        container.addView(holder.itemView);
        holder.bind(screenshots[position], position);

        // The holder itself serves as the page key, and isViewFromObject matches it back to its
        // itemView.
        return holder;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ScreenshotHolder holder = (ScreenshotHolder) object;
        // Releasing before the holder is queued cancels any pending load and frees the old bitmap.
        // A reused holder therefore never loads or shows the previous screenshot.
        holder.release();
        container.removeView(holder.itemView);
        recycledHolders.add(holder);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((ScreenshotHolder) object).itemView;
    }

    @Override
    public int getCount() {
        return screenshots.length;
    }

    private class ScreenshotHolder implements Runnable {
        private final TextView orderView;
        private final ImageView imageView;
        private final TextView dateView;
        private final View itemView;
        private Uri imageUri;

        private ScreenshotHolder(View itemView) {
            this.itemView = itemView;

            imageView = (ImageView) itemView.findViewById(R.id.imageHolder);
            dateView = (TextView) itemView.findViewById(R.id.dateHolder);
            orderView = (TextView) itemView.findViewById(R.id.orderHolder);
        }

        private void release() {
            ScreenshotPagerAdapter.this.handler.removeCallbacks(this);
            clearBitmap();
            imageUri = null;
        }

        private void bind(Screenshot screenshot, int position) {
            dateView.setText(TimeFormatter.formatDateWithPattern(
                    screenshot.getDate(),
                    "yyyy-MM-dd'T'HH:mm:ss"));

            // Shows the 1-based position over the total; index 2 of 10 reads "3/10".
            orderView.setText((position + 1) + "/" + getCount());

            imageUri = Uri.parse(
                    ServiceLocator.get(BaseUrlHolder.class).getUrl()
                            + screenshot.getPath());

            // Clears the old image first, so a reused view stays empty instead of showing the last
            // screenshot while the delayed load waits.
            clearBitmap();

            // Load the image with a short delay
            ScreenshotPagerAdapter.this.handler.postDelayed(this, 200);
        }

        /**
         * Recycles the bitmap currently shown, then empties the view. The loads in run() neither
         * read from nor store into Picasso's memory cache, so the recycled bitmap is not one that
         * the cache would hand to another view.
         */
        private void clearBitmap() {
            Drawable drawable = imageView.getDrawable();
            if (drawable != null && drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
            imageView.setImageBitmap(null);
        }

        /**
         * Runs on the Handler's thread after the delay and loads whatever imageUri holds at that
         * moment. release() removes this callback before it clears imageUri.
         */
        @Override
        public void run() {

            ScreenshotPagerAdapter.this.imageLoader
                    .load(imageUri)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .into(imageView);
        }
    }
}
