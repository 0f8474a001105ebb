/*
 * Shows one swipeable page per SquareBean. Each page can show either a text card or a video card
 * for the same person. The outer class builds the inner adapter at construction and hands it to
 * the ViewPager. Its stop/show methods pass through to the adapter, which acts on all five cached
 * page views at once. The adapter binds each position into one of five reused views, and each
 * view's SquareSelfHolder keeps that page's widgets and its play/pause toggle.
 */
package com.obbero.marriagedating.square;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.obbero.marriagedating.MyApplication;
import com.obbero.marriagedating.R;
import com.obbero.marriagedating.bean.SquareBean;
import com.obbero.marriagedating.message.UserInfoActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obbero.customview.CircleImageView;

import java.util.List;

/**
 * 广场页面的第一个界面 个人专栏界面
 */
public class SquareSelfPager {
    private ViewPager container;
    private SquareSelfAdapter adapter;
    private Context context;
    private List<SquareBean> mData;
    /**
     * Static, so it is shared by every instance; bindDataToHolder overwrites it with the issue
     * number of whichever item was bound most recently.
     */
    private static String num;
    /**
     * Reassigned on every bind, so it refers to the hidden controller of the most recently bound
     * page only.
     */
    public MediaController mediaco;

    /**
     * The adapter is built and attached before the constructor returns; mData must be non-null
     * because the adapter reads its size right away.
     */
    public SquareSelfPager(Context context, ViewPager container, List<SquareBean> mData) {
        super();
        this.context = context;
        this.container = container;
        this.mData = mData;
        initData();
    }

    public void initData() {
        adapter = new SquareSelfAdapter(context, mData);
        container.setAdapter(adapter);
    }

    public void stopVideo() {
        adapter.stopVideo();
    }

    /**
     * Text/video mode is switched on all five cached pages together, not only on the page
     * currently on screen.
     */
    public void showSelfText() {
        adapter.showText();
    }

    public void showSelfVideo() {
        adapter.showVideo();
    }

    /**
     * Uses a fixed ring of five inflated pages: position p uses slot p % 5. For example, positions
     * 2 and 7 share slot 2, and binding position 7 overwrites what position 2 showed. getCount
     * still follows the full data list.
     */
    class SquareSelfAdapter extends PagerAdapter {

        /**
         * pages and sHolder are parallel: sHolder[i] holds the widgets found inside pages[i].
         */
        private View pages[];
        private SquareSelfHolder sHolder[];
        private Context context;
        private List<SquareBean> data;

        public SquareSelfAdapter(Context context, List<SquareBean> data) {
            pages = new View[5];
            sHolder = new SquareSelfHolder[5];
            this.context = context;
            this.data = data;
            Log.e("TAG", "data.size()=" + data.size());
            initData();
        }

        /**
         * Pauses every slot and shows its play icon; the holder's container click treats a visible
         * icon as "paused", so the next tap restarts playback.
         */
        public void stopVideo() {
            for (int i = 0; i < sHolder.length; i++) {
                if (sHolder[i].videoImg != null) {
                    sHolder[i].videoImg.pause();
                    sHolder[i].iv_player.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Runs from the constructor, so all five slots exist before the ViewPager asks for any
         * page; inflating with a null parent lets instantiateItem attach each one later.
         */
        private void initData() {
            for (int i = 0; i < sHolder.length; i++) {
                pages[i] = LayoutInflater.from(context).inflate(R.layout.item_square_self_item, null);
                sHolder[i] = new SquareSelfHolder(pages[i]);
            }
        }

        /**
         * Also pauses the video and shows the play icon, so a page switched back to video mode
         * starts in the paused state its toggle expects.
         */
        public void showText() {
            for (int i = 0; i < sHolder.length; i++) {
                sHolder[i].textContainer.setVisibility(View.VISIBLE);
                sHolder[i].videoContainer.setVisibility(View.GONE);
                sHolder[i].videoImg.pause();
                sHolder[i].iv_player.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Only swaps visibility and does not start playback; the user starts it by tapping the
         * video container.
         */
        public void showVideo() {
            for (int i = 0; i < sHolder.length; i++) {
                sHolder[i].textContainer.setVisibility(View.GONE);
                sHolder[i].videoContainer.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view of the position's slot, the same view object that instantiateItem
            // added for that position.
            container.removeView(pages[position % 5]);
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough here.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pages[position % 5]);
            SquareSelfHolder selfHolder = sHolder[position % 5];
            // The slot is rebound from data on every instantiation, replacing text, images and
            // click listeners left by an earlier position that used the same slot.
            final SquareBean sb = data.get(position);
            bindDataToHolder(sb, selfHolder);
            return pages[position % 5];
        }

        /**
         * Fills the text half and the video half with the same fields, so switching modes shows
         * the same person. For example, num "12" shows as "第12期", and age 28 with height 170 gives
         * "<nickname>  28  170cm".
         */
        public void bindDataToHolder(final SquareBean sb, SquareSelfHolder holder) {
            ImageLoader.getInstance().displayImage(sb.headImg, holder.textHead, MyApplication.options);
            holder.textNum.setText("第" + sb.num + "期");
            num = sb.num;
            holder.textDescription.setText(sb.intro);
            holder.textInfo.setText(sb.nickname + "  " + sb.age + "  " + sb.height + "cm");
            holder.textEnounces.setText(sb.declaration);

            ImageLoader.getInstance().displayImage(sb.headImg, holder.videoHead, MyApplication.options);
            holder.videoNum.setText("第" + sb.num + "期");
            holder.videoDescription.setText(sb.intro);
            holder.videoInfo.setText(sb.nickname + "  " + sb.age + "  " + sb.height + "cm");
            holder.videoEnounces.setText(sb.declaration);

            // The head-image clicks open UserInfoActivity with loveId. The text-card click opens
            // SquateDetailActivity with num and loveId, which that activity reads back from its
            // intent. Every listener captures this call's sb.
            holder.textHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SquareSelfAdapter.this.context, UserInfoActivity.class);
                    intent.putExtra("loveId", sb.loveID);
                    SquareSelfAdapter.this.context.startActivity(intent);
                }
            });
            holder.videoHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SquareSelfAdapter.this.context, UserInfoActivity.class);
                    intent.putExtra("loveId", sb.loveID);
                    SquareSelfAdapter.this.context.startActivity(intent);
                }
            });
            holder.textContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SquareSelfAdapter.this.context, SquateDetailActivity.class);
                    intent.putExtra("num", sb.num);
                    intent.putExtra("loveId", sb.loveID);
                    SquareSelfAdapter.this.context.startActivity(intent);
                }
            });

            String videoUrl = sb.vedio;
            // 播放网络视频
            Uri uri = Uri.parse(videoUrl);
            holder.videoImg.setMediaController(new MediaController(context));
            holder.videoImg.setVideoURI(uri);

            // This hidden controller is attached last, so it replaces the one set just above. Its
            // controls stay off screen, and playback is driven only by the container tap and
            // iv_player.
            mediaco = new MediaController(context);
            mediaco.setVisibility(View.GONE);
            holder.videoImg.setMediaController(mediaco);
            mediaco.setMediaPlayer(holder.videoImg);
            holder.videoImg.requestFocus();
            // Checks the VideoView's own visibility; when it is hidden, playback is paused and the
            // play icon shown so the toggle state stays consistent.
            if (holder.videoImg.getVisibility() == View.GONE || holder.videoImg.getVisibility() == View.INVISIBLE) {
                holder.videoImg.pause();
                holder.iv_player.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Resolves every widget by ID inside the text container or the video container of one inflated
     * page; the adapter creates exactly one holder per cached page.
     */
    public static class SquareSelfHolder {
        public View rootView;
        public View textContainer;
        public TextView textNum;
        public TextView textDescription;
        public TextView textInfo;
        public TextView textEnounces;
        public TextView textContent;
        public View videoContainer;
        public TextView videoNum;
        public TextView videoDescription;
        public TextView videoInfo;
        public TextView videoEnounces;
        public CircleImageView textHead;
        public CircleImageView videoHead;
        public VideoView videoImg;

        public ImageView iv_player;

        public void refreshDataFromBean() {
        }

        public SquareSelfHolder(View view) {
            rootView = view;
            textContainer = rootView.findViewById(R.id.square_self_text_container);
            textHead = (CircleImageView) textContainer.findViewById(R.id.self_text_head);
            textNum = (TextView) textContainer.findViewById(R.id.self_text_num);
            textDescription = (TextView) textContainer.findViewById(R.id.self_text_description);
            textInfo = (TextView) textContainer.findViewById(R.id.self_text_info);
            textEnounces = (TextView) textContainer.findViewById(R.id.self_text_enounces);
            textContent = (TextView) textContainer.findViewById(R.id.self_text_content);

            videoContainer = rootView.findViewById(R.id.square_self_video_container);
            videoHead = (CircleImageView) videoContainer.findViewById(R.id.self_video_head);
            videoNum = (TextView) videoContainer.findViewById(R.id.self_video_num);
            videoDescription = (TextView) videoContainer.findViewById(R.id.self_video_description);
            videoInfo = (TextView) videoContainer.findViewById(R.id.self_video_info);
            videoEnounces = (TextView) videoContainer.findViewById(R.id.self_video_enounces);
            videoImg = (VideoView) videoContainer.findViewById(R.id.self_video_img);
            iv_player = (ImageView) videoContainer.findViewById(R.id.iv_player);
            videoContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // iv_player visibility is the only play-state flag: a visible icon means
                    // paused, so a tap starts playback and hides it; otherwise a tap pauses and
                    // shows it again.
                    if (iv_player.getVisibility() == View.VISIBLE) {
                        videoImg.start();
                        iv_player.setVisibility(View.GONE);
                    } else {
                        videoImg.pause();
                        iv_player.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }
}
