/*
 * Binds a feed of posts, each a TrendsBean.TrendBean, to rows that show the author's head image,
 * name, time, text and place, plus a like button, a grid of up to nine photos, a line of likers
 * and a nested list of comments. Row buttons report through one OnItemViewClickListener with a
 * TYPE_ constant. Photos, liker names and comment text report through their own listener
 * interfaces or open UserInfoActivity directly. Liker and comment lines are built as
 * SpannableStringBuilder text whose ClickableSpan parts carry the bean they stand for. Every
 * listener is read when the click happens, so setters may run after binding.
 */
package com.obbero.marriagedating.wcircle;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.obbero.bean.TrendsBean;
import com.obbero.marriagedating.MyApplication;
import com.obbero.marriagedating.R;
import com.obbero.marriagedating.message.UserInfoActivity;
import com.obbero.utils.TimeUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenrazo.event.listener.OnItemViewClickListener;

import java.util.List;

public class DynamicRecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * 点赞
     */
    public static final int TYPE_LAUD = 1;
    /**
     * 评论
     */
    public static final int TYPE_COMMENT = 2;
    /**
     * 个人信息
     */
    public static final int TYPE_ITS_INFO = 3;
    /**
     * Receives laud, comment and head clicks with TYPE_LAUD, TYPE_COMMENT or TYPE_ITS_INFO and the
     * row position; while it is null those clicks do nothing.
     */
    private OnItemViewClickListener itemViewClickListener;
    private OnItemImageClickListener onItemImageClickListener;
    private OnItemCommentClickListener onItemCommentClickListener;
    private OnItemUpClickListener onItemUpClickListener;
    private Context context;
    /**
     * Posts in display order; it must not be null, because getItemCount calls size() on it
     * directly.
     */
    private List<TrendsBean.TrendBean> list;
    /**
     * Also used by the nested DynamicImageRecyclerAdapter instances, which load their photos
     * through this adapter's instance.
     */
    private BitmapUtils bitmapUtils;

    public DynamicRecyclerAdapter(Context context, List<TrendsBean.TrendBean> list) {
        this.context = context;
        this.list = list;
        bitmapUtils = new BitmapUtils(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.wcircle_item, parent, false);
        DynamicViewHolder dynamicViewHolder = new DynamicViewHolder(view);
        return dynamicViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        final TrendsBean.TrendBean trendBean = list.get(position);
        final DynamicViewHolder dholder = (DynamicViewHolder) holder;
        // Listeners are set again on every bind, so a recycled view reports the position it shows
        // now; position is final so the anonymous classes can capture it.
        dholder.laud_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemViewClickListener != null) {
                    itemViewClickListener.OnItemViewClick(dholder.getRootView(), v, TYPE_LAUD, position);
                }
            }
        });
        dholder.comment_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemViewClickListener != null) {
                    itemViewClickListener.OnItemViewClick(dholder.getRootView(), v, TYPE_COMMENT, position);
                }
            }
        });
        dholder.wcircle_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemViewClickListener != null) {
                    itemViewClickListener.OnItemViewClick(dholder.getRootView(), v, TYPE_ITS_INFO, position);
                }
            }
        });

        // For the signed-in user's own posts the head URL gets a time parameter, so each bind
        // requests a URL not seen before and a cache keyed by URL cannot serve an older head
        // image; other users' heads use the plain URL.
        if (trendBean.trends.userLoveID.equals(MyApplication.getInstance().getUserinfobean().getLoveID())) {
            ImageLoader.getInstance().displayImage(trendBean.trends.userHeadImg+"&time="+System.currentTimeMillis(), dholder.wcircle_head, MyApplication.options);
        } else {
            ImageLoader.getInstance().displayImage(trendBean.trends.userHeadImg, dholder.wcircle_head, MyApplication.options);
        }
        dholder.uNick.setText(trendBean.trends.userNickname);
        dholder.wcircle_time.setText(TimeUtils.showWxDynamic(trendBean.times));
        // Null or empty text hides the content view; the else branch must set VISIBLE again
        // because a recycled row may have hidden it.
        if (trendBean.trends.content == null||trendBean.trends.content.equals("")) {
            dholder.wcircle_content.setVisibility(View.GONE);
        } else {

            dholder.wcircle_content.setVisibility(View.VISIBLE);
            dholder.wcircle_content.setText(trendBean.trends.content);

        }
        dholder.wcircle_place.setText(trendBean.trends.location);
        if (trendBean.isLike==0) {
            dholder.laud_btn.setImageResource(R.mipmap.dynamic_comment_laud);
        } else if (trendBean.isLike==1) {
            dholder.laud_btn.setImageResource(R.mipmap.dynamic_laud);
        }
        List<TrendsBean.TrendsImg> images = trendBean.trendsImgs;
        if (images != null) {
            // A new three-column grid manager and image adapter are made on every bind, and the
            // row position goes to the image adapter so a photo click can say which post it came
            // from.
            AutoGridLayoutManager imgLayoutManager = new AutoGridLayoutManager(context, 3);
            dholder.imgs.setLayoutManager(imgLayoutManager);
            dholder.imgs.setAdapter(new DynamicImageRecyclerAdapter(context, images).setPosition(position));
        } else {
            // A recycled row shows no photos of the post it showed before.
            dholder.imgs.setAdapter(null);
        }
        //点赞区和评论区中有内容的个数
        int isNoComment=0;
        // Likers become one text: the names are joined by '、' and each name is its own clickable
        // span. For likers Ann and Bo the text is "Ann、Bo", with spans at 0-3 and 4-6. A filled
        // like section adds one to isNoComment.
        if(trendBean.likes!=null&&trendBean.likes.size()>0) {
            SpannableStringBuilder spanable = new SpannableStringBuilder();
            isNoComment+=1;
            int size =trendBean.likes.size();
            addClickablePart(spanable,trendBean.likes.get(0));
            for(int i=1;i<size;i++){
                spanable.append('、');
                TrendsBean.LikeBean laud = trendBean.likes.get(i);
                addClickablePart(spanable,laud);
            }
            dholder.rl_dynamic_laud.setVisibility(View.VISIBLE);
            dholder.laud.setText(spanable);
            // LinkMovementMethod routes touches on the text to its ClickableSpans; without it the
            // names would still draw but not respond to taps.
            dholder.laud.setMovementMethod(LinkMovementMethod.getInstance());
        }else {
            dholder.rl_dynamic_laud.setVisibility(View.GONE);
        }
        if (trendBean.comments != null && trendBean.comments.size() > 0) {
            isNoComment+=1;
            dholder.comment.setVisibility(View.VISIBLE);
            AutoLinearLayoutManager commentLayoutManager = new AutoLinearLayoutManager(context);
            dholder.comment.setLayoutManager(commentLayoutManager);
            // The comment adapter takes the whole post rather than only its comments, so each span
            // can hand both the comment and its post to OnItemCommentClickListener.
            dholder.comment.setAdapter(new DynamicCommentRecyclerAdapter(context, trendBean));
        } else {
            dholder.comment.setVisibility(View.GONE);
        }
        // isNoComment counts filled sections, from 0 to 2. With none, the container and the
        // divider are hidden. With one, the container shows without a divider. With both, the
        // divider between them shows as well.
        if(isNoComment==0){
            dholder.commentContainer.setVisibility(View.GONE);
            dholder.laudLine.setVisibility(View.GONE);
        }else if(isNoComment==1){
            dholder.commentContainer.setVisibility(View.VISIBLE);
            dholder.laudLine.setVisibility(View.GONE);
        }else {
            dholder.commentContainer.setVisibility(View.VISIBLE);
            dholder.laudLine.setVisibility(View.VISIBLE);
        }
    }


    public void setOnItemViewClickListener(OnItemViewClickListener l) {
        this.itemViewClickListener = l;
    }

    public void setOnItemImageClickListener(OnItemImageClickListener l) {
        this.onItemImageClickListener = l;
    }
    public void setOnItemCommentClickListener(OnItemCommentClickListener l) {
        this.onItemCommentClickListener = l;
    }
    public void setOnItemUpClickListener(OnItemUpClickListener l){
        this.onItemUpClickListener=l;
    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    class DynamicViewHolder extends BaseViewHolder {
        public RecyclerView imgs;
        public View commentContainer;
        public TextView laud;
        private View laudLine;
        public RelativeLayout rl_dynamic_laud;
        public RecyclerView comment;
        public ImageView comment_btn;
        public ImageView laud_btn;
        public ImageView wcircle_head;
        public TextView uNick;
        public TextView wcircle_time;
        public TextView wcircle_content;
        public TextView wcircle_place;
        public TextView cTime;
        public int dynamicID;
        public ImageView uHead;
        public DynamicViewHolder(View itemView) {
            this(itemView, 0);
        }

        public DynamicViewHolder(View itemView, int id) {
            super(itemView);
            dynamicID = id;
            bindViewToHolder(itemView);
        }

        public void bindViewToHolder(View view) {
            imgs = (RecyclerView) view.findViewById(R.id.wcircle_img);
            commentContainer=view.findViewById(R.id.wcircle_comment_container);
            laud = (TextView) view.findViewById(R.id.dynamic_laud);
            rl_dynamic_laud= (RelativeLayout) view.findViewById(R.id.rl_dynamic_laud);
            laudLine=view.findViewById(R.id.wcircle_cline);
            comment = (RecyclerView) view.findViewById(R.id.wcircle_comment);
            comment_btn = (ImageView) view.findViewById(R.id.wcircle_comment_btn);
            laud_btn = (ImageView) view.findViewById(R.id.wcircle_laud_btn);
            wcircle_head = (ImageView) view.findViewById(R.id.wcircle_head);
            uNick = (TextView) view.findViewById(R.id.wcircle_unick);
            wcircle_time = (TextView) view.findViewById(R.id.wcircle_time);
            wcircle_content = (TextView) view.findViewById(R.id.wcircle_content);
            wcircle_place = (TextView) view.findViewById(R.id.wcircle_place);
        }
    }

    class DynamicImageHolder extends BaseViewHolder {
        public ImageView iv;

        public DynamicImageHolder(View itemView) {
            super(itemView);
            bindView(itemView);
        }

        public void bindView(View view) {
            iv = (ImageView) view.findViewById(R.id.image);
        }
    }

    class DynamicCommentHolder extends BaseViewHolder {

        public TextView tv;

        public DynamicCommentHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.wcircle_comment_text);
        }
    }

    class DynamicImageRecyclerAdapter extends RecyclerView.Adapter<DynamicImageHolder> {

        private Context context;
        private List<TrendsBean.TrendsImg> mData;
        private int parentPos;
        public DynamicImageRecyclerAdapter(Context context, List<TrendsBean.TrendsImg> mData) {
            this.context = context;
            this.mData = mData;
        }

        /**
         * Returns this so the call can be chained onto the constructor, as onBindViewHolder does.
         */
        public DynamicImageRecyclerAdapter setPosition(final int position) {
            parentPos = position;
            return this;
        }

        @Override
        public DynamicImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.wcircle_item_image, parent, false);
            DynamicImageHolder dynamicImageHolder = new DynamicImageHolder(view);
            return dynamicImageHolder;
        }

        @Override
        public void onBindViewHolder(DynamicImageHolder holder, final int position) {
           final String img = mData.get(position).img;
            // An entry with a null or empty img gets no image load and no click listener.
            if (img != null && img.length()>0) {
                bitmapUtils.display(holder.iv, img);
                holder.iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemImageClickListener != null) {
                            // Reports the photo's index within the post first, then the post's row
                            // position in the outer list.
                            onItemImageClickListener.onItemImageClick(v, position, parentPos);
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            if (mData == null)
                return 0;
            // A list longer than nine shows only its first nine photos; a null list shows none.
            int size=0;
            size=mData.size();
            // 最多显示9张图片
            if (size >= 9) {
                size=9;
            }
            return  size;
        }
    }
    /**
     * imgPos is the photo's index inside its post; position is that post's row in the outer list.
     */
    public interface OnItemImageClickListener {
        void onItemImageClick(View view, int imgPos, int position);
    }
 /**
  * Called when the body of a comment line is tapped, with that comment and the post it belongs to.
  */
 public interface OnItemCommentClickListener {
    void OnItemCommentClick(View view, TrendsBean.CommentBean commentBean, TrendsBean.TrendBean trendBean);
}
    /**
     * Called when a liker's name is tapped, with that liker's LikeBean.
     */
    public interface OnItemUpClickListener {
        void OnItemUpClick(View view, TrendsBean.LikeBean user);
    }
    class DynamicCommentRecyclerAdapter extends RecyclerView.Adapter<DynamicCommentHolder>{

        private Context context;
        private TrendsBean.TrendBean cData;
        public DynamicCommentRecyclerAdapter(Context context, TrendsBean.TrendBean cData) {
            this.context = context;
            this.cData = cData;
        }

        @Override
        public DynamicCommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DynamicCommentHolder(LayoutInflater.from(context).inflate(R.layout.wcircle_item_comment,parent,false));
        }

        @Override
        public void onBindViewHolder(DynamicCommentHolder holder, final int position) {
            SpannableStringBuilder sb=new SpannableStringBuilder();
            addClickablePart(sb,cData,position);
            holder.tv.setText(sb);
            holder.tv.setMovementMethod(LinkMovementMethod.getInstance());
        }


        @Override
        public int getItemCount() {
            // Calls size() on comments without a null check; onBindViewHolder attaches this
            // adapter only when the post has at least one comment.
            return cData.comments.size();
        }


    }

    /**
     * Appends the liker's nickname and spans exactly its characters, from the old length to the
     * new one, with an UnickClickListener for that liker.
     */
    private void addClickablePart(SpannableStringBuilder sb, TrendsBean.LikeBean add){
        int start = sb.length();
        int end = start + add.likeNickname.length();
        sb.append(add.likeNickname);
        sb.setSpan(new UnickClickListener(add), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }
    /**
     * Builds one comment line. For a reply the text is commentator, " 回复", owner, ":" and comment:
     * with "Ann", "Bo" and "hi" that gives "Ann 回复Bo:hi", with type 1 on 0-3, type 3 on 4-6, type
     * 4 on 6-9 ("Bo:") and type 2 on 9-11, and the space at 3 left unspanned. Without an owner the
     * text is "Ann:hi", with type 1 on 0-3 and type 2 on 4-6. The offsets rely on " 回复" being
     * three chars and ":" being one.
     */
    private void addClickablePart(SpannableStringBuilder sb,TrendsBean.TrendBean trendBean,int position) {
        TrendsBean.CommentBean add=trendBean.comments.get(position);
        int start = sb.length();
        int end = start + add.commentatorNickname.length();
        if(add.ownerNickname!=null&&!add.ownerNickname.equals("")){
            sb.append(add.commentatorNickname+" 回复"+add.ownerNickname);
            sb.setSpan(new DynamicClickListener(1, add,trendBean), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            sb.append(":"+add.comment);
            sb.setSpan(new DynamicClickListener(3, add,trendBean), end+1, end+3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            int start2=end+3;
            sb.setSpan(new DynamicClickListener(4, add,trendBean), start2, start2+add.ownerNickname.length()+1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            int start3=start2+add.ownerNickname.length()+1;
            sb.setSpan(new DynamicClickListener(2, add,trendBean), start3, start3+add.comment.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }else{
            sb.append(add.commentatorNickname);
            sb.setSpan(new DynamicClickListener(1, add,trendBean), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            sb.append(":"+add.comment);
            sb.setSpan(new DynamicClickListener(2, add,trendBean), end+1, end+1+add.comment.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }
    /**
     * Span for one part of a comment line; its type sets both the color and the action. Type 1
     * opens the commentator's profile and type 4 the owner's profile. Type 2 passes the comment
     * and its post to OnItemCommentClickListener. Type 3, the reply word, only sets a color.
     */
    public class DynamicClickListener extends ClickableSpan {
         private TrendsBean.TrendBean data;
         private TrendsBean.CommentBean add;
        private int type = 0;
        public DynamicClickListener(int type, TrendsBean.CommentBean add,TrendsBean.TrendBean trendBean) {
            this.type = type;
            this.data=trendBean;
            this.add = add;
        }

        @Override
        public void onClick(View v) {
            Intent intent;
            intent=new Intent(context, UserInfoActivity.class);
            Log.e("TAG","type=>"+type);
            if(type == 1) {
                // UserInfoActivity receives the person to show in the "loveId" extra.
                intent.putExtra("loveId",add.commentatorLoveID);
                context.startActivity(intent);
            }else if(type == 2){
                if(onItemCommentClickListener != null)
                onItemCommentClickListener.OnItemCommentClick(v, add,data);
            }else if(type==4){
                intent.putExtra("loveId",add.ownerLoveID);
                context.startActivity(intent);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super applies the default link styling first, so the color and no-underline set
            // afterward override it. Names (types 1 and 4) share the color UnickClickListener
            // uses, and the reply word and body (types 3 and 2) get another color.
            super.updateDrawState(ds);
            if(type==1||type==4){
                ds.setColor(0xff2c3d4f);
            }else if(type==2||type==3){
                ds.setColor(0xff666666);
            }
            ds.setUnderlineText(false);
        }
    }
    /**
     * Span for one liker's name; a tap goes to OnItemUpClickListener and is ignored while that
     * listener is unset. It draws in the same color as names in comment lines, with no underline.
     */
    public class UnickClickListener extends ClickableSpan {
        private TrendsBean.LikeBean userInfo;
        public UnickClickListener(TrendsBean.LikeBean userInfo) {
            this.userInfo = userInfo;
        }

        @Override
        public void onClick(View v) {
          if(userInfo!=null&&onItemUpClickListener != null)
          onItemUpClickListener.OnItemUpClick(v,userInfo);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(0xff2c3d4f);
            ds.setUnderlineText(false);
        }
    }

}
