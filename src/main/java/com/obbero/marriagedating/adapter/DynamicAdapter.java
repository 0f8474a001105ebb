/*
 * Drives a RecyclerView of posts. Row 0 is a header with a head image, a blurred copy of that
 * image and a declaration text, and every later row shows one post with its time, text, place,
 * image grid, likes and comments. The row at position p binds the list element at index p, and the
 * item count equals the list size, so index 0 fills no post row. Likes and comments are built as
 * spannable text whose clickable spans read the listener fields only when clicked, as do the up,
 * comment, delete and image buttons. Image grids and comment lists are nested RecyclerView
 * adapters defined as inner classes, and they reuse this adapter's bitmap loader and span
 * builders.
 */
package com.obbero.marriagedating.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.obbero.bean.TrendsBean;
import com.obbero.customview.CircleImageView;
import com.obbero.marriagedating.MyApplication;
import com.obbero.marriagedating.R;
import com.obbero.marriagedating.wcircle.AutoGridLayoutManager;
import com.obbero.marriagedating.wcircle.AutoLinearLayoutManager;
import com.obbero.marriagedating.wcircle.BaseViewHolder;
import com.obbero.marriagedating.wcircle.DynamicRecyclerAdapter;
import com.obbero.utils.BitmapUtil;
import com.obbero.utils.TimeUtils;
import com.obbero.utils.Tools;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenrazo.event.listener.OnItemViewClickListener;

import java.util.List;

public class DynamicAdapter extends RecyclerView.Adapter<BaseViewHolder> {

	/**
	 * TYPE_LAUD is both the header's view type and the code sent with up-button clicks;
	 * TYPE_COMMENT is the code sent with comment-button clicks.
	 */
	public static final int TYPE_LAUD = 1;
	public static final int TYPE_COMMENT = 2;

	private String headImg;
	private String declaration;
    private BitmapUtils bitmapUtils;

	private OnItemViewClickListener itemViewClickListener;
	private OnItemImageClickListener onItemImageClickListener;
	private DynamicRecyclerAdapter.OnItemCommentClickListener onItemCommentClickListener;
	private DynamicRecyclerAdapter.OnItemUpClickListener onItemUpClickListener;
	private OnItemDeleteClickListener onItemDeleteClickListener;

	private List<TrendsBean.TrendBean> list;
	private Context context;

	private Boolean isDelete = false;

    /**
     * Holds the blurred bitmap made on a background thread until the posted runnable sets it on
     * the header.
     */
    private Bitmap bitmap;

	public DynamicAdapter(Context context, List<TrendsBean.TrendBean> list,
			String headImg, String declaration, Boolean isDelete) {
		this.context = context;
		this.list = list;
		this.headImg = headImg;
		this.declaration = declaration;
		this.isDelete = isDelete;
        bitmapUtils = new BitmapUtils(context);
	}

	@Override
	public int getItemViewType(int position) {
		// Other positions get the base class's default type, 0, which falls into the default
		// branch of onCreateViewHolder.
		return position == 0 ? TYPE_LAUD : super.getItemViewType(position);

	}

	@Override
	public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType){
            case TYPE_LAUD:
                View headView = LayoutInflater.from(context).inflate(
                        R.layout.head_dynamic, parent, false);
                final CircleImageView civ_head = (CircleImageView) headView
                        .findViewById(R.id.civ_head);
                final ImageView iv_big_photo = (ImageView) headView
                        .findViewById(R.id.iv_big_photo);
                TextView tv_manifesto = (TextView) headView
                        .findViewById(R.id.tv_manifesto);
                // With no head image given, the header shows the signed-in user's head image taken
                // from the application's user info.
                if (headImg == null) {
                    ImageLoader.getInstance().displayImage(
                            MyApplication.getInstance().getUserinfobean()
                                    .getHeadImg(), civ_head, MyApplication.options);
                    // The download, the scaling to 300 by 150 and the blur with radius 5 run off
                    // the main thread; the result reaches the view through post, so the image is
                    // set on the UI thread.
                    new Thread(new Runnable() {

                        @Override
                        public void run() {

                            bitmap = BitmapUtil.getHttpBitmap(MyApplication
                                    .getInstance().getUserinfobean().getHeadImg());

                            Log.e("TAG", "bitmap=" + bitmap);

                            if (bitmap != null) {
                                bitmap = BitmapUtil.ratio(bitmap, 300, 150);

                                bitmap = Tools.fastblur(bitmap, 5);
                                iv_big_photo.post(new Runnable() {

                                    @Override
                                    public void run() {
                                        iv_big_photo.setImageBitmap(bitmap);
                                    }
                                });
                            }

                        }
                    }).start();

                } else {
                    // Appending the current time gives each header creation a distinct URL.
                    ImageLoader.getInstance().displayImage(
                            headImg + "&time=" + System.currentTimeMillis(),
                            civ_head, MyApplication.options);
                    // An empty URL skips the blurred background and leaves the layout's default.
                    if (!headImg.equals("")) {
                        new Thread(new Runnable() {

                            @Override
                            public void run() {

                                bitmap = BitmapUtil.getHttpBitmap(headImg);

                                Log.e("TAG", "bitmap=" + bitmap);

                                if (bitmap != null) {
                                    bitmap = BitmapUtil.ratio(bitmap, 300, 150);

                                    bitmap = Tools.fastblur(bitmap, 5);
                                    iv_big_photo.post(new Runnable() {

                                        @Override
                                        public void run() {
                                            iv_big_photo.setImageBitmap(bitmap);
                                        }
                                    });
                                }
                            }
                        }).start();
                    }
                }

                tv_manifesto.setText(declaration);
                // The header reuses the row holder, so its lookups for post-only views find
                // nothing in the header layout and those fields stay null.
                return new DynamicViewHolder(headView);
            default:
                View view = LayoutInflater.from(context).inflate(
                        R.layout.item_msg_dynamic, parent, false);
                return new DynamicViewHolder(view);
        }
	}

	@Override
	public void onBindViewHolder(final BaseViewHolder baseHolder, int position) {
		// Row 0 is the header, whose content is set once in onCreateViewHolder, so nothing is
		// bound there.
		if (position != 0) {
			final int pos = position;
			final TrendsBean.TrendBean trendBean = list.get(pos);
			final DynamicViewHolder holder = (DynamicViewHolder) baseHolder;

			// Click handlers are set on every bind, so a recycled holder reports the position of
			// the post it now shows.
			holder.iv_up.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (itemViewClickListener != null) {
						itemViewClickListener.OnItemViewClick(
								holder.getRootView(), v, TYPE_LAUD, pos);
					}

				}
			});

			holder.iv_comment.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (itemViewClickListener != null) {
						itemViewClickListener.OnItemViewClick(
								holder.getRootView(), v, TYPE_COMMENT, pos);
					}

				}
			});

			if (isDelete) {
				holder.tv_delete.setVisibility(View.VISIBLE);
			}

			holder.tv_delete.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					if (onItemDeleteClickListener != null) {
						onItemDeleteClickListener.SetOnItemDeleteClick(
								holder.getRootView(), pos);
					}
				}
			});

			String time = TimeUtils.showDynamicTime(trendBean.times);

			Log.e("TAG", "time=>" + time);

			// A time containing "天" is shown as plain text. Otherwise the first two characters are
			// drawn at 28 dp and the rest at 15 dp: a four-character string gets the small span on
			// characters 2–3, and any other length gets it on 2–4, so those strings must be at
			// least five characters long.
			if (time.contains("天")) {
				holder.tv_time.setText(time);
			} else {
				Spannable span = new SpannableString(time);
				span.setSpan(new AbsoluteSizeSpan(dp2px(28)), 0, 2,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				if (time.length() == 4) {
					span.setSpan(new AbsoluteSizeSpan(dp2px(15)), 2, 4,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				} else {
					span.setSpan(new AbsoluteSizeSpan(dp2px(15)), 2, 5,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}

				holder.tv_time.setText(span);
			}
			holder.tv_content.setText(trendBean.trends.content);
			holder.wcircle_place.setText(trendBean.trends.location);

			// Values other than 0 and 1 leave whatever icon the holder showed before.
			if (trendBean.isLike == 0) {
				holder.iv_up.setImageResource(R.mipmap.dynamic_comment_laud);
			} else if (trendBean.isLike == 1) {
				holder.iv_up.setImageResource(R.mipmap.dynamic_laud);
			}

			RecyclerView.LayoutManager imgLayoutManager;
			final List<TrendsBean.TrendsImg> images = trendBean.trendsImgs;
			// A non-null image list gets a three-column grid; the parent position is passed on so
			// that image clicks can report which post they belong to.
			if (images != null) {
				imgLayoutManager = new AutoGridLayoutManager(context, 3);
				holder.rv_img.setLayoutManager(imgLayoutManager);
				holder.rv_img.setAdapter(new DynamicImageRecyclerAdapter(
						context, images).setPosition(pos));
			} else {
				// A recycled row shows no images of the trend it showed before.
				holder.rv_img.setAdapter(null);
			}

			// dataCount counts the sections that have content, likes and comments, so it runs from
			// 0 to 2; it decides below whether the container and the divider between the two
			// sections are shown.
			int dataCount = 0;
			RecyclerView.LayoutManager commentLayoutManager;

			if (trendBean.likes != null && trendBean.likes.size() > 0) {
				SpannableStringBuilder spanable = new SpannableStringBuilder();
				dataCount++;
				int size = trendBean.likes.size();
				TrendsBean.LikeBean laud;
				laud = trendBean.likes.get(0);
				addClickablePart(spanable, laud);
				// Names are joined by '、', each name in its own span: likes "A" and "Bc" give
				// "A、Bc" with spans over 0–1 and 2–4.
				for (int i = 1; i < size; i++) {
					laud = trendBean.likes.get(i);
					spanable.append('、');
					addClickablePart(spanable, laud);
				}
				holder.rl_dynamic_laud.setVisibility(View.VISIBLE);
				holder.laud.setText(spanable);
				// LinkMovementMethod is what makes the ClickableSpans respond to taps.
				holder.laud.setMovementMethod(LinkMovementMethod.getInstance());
			} else {
				holder.rl_dynamic_laud.setVisibility(View.GONE);
			}
			if (trendBean.comments != null && trendBean.comments.size() > 0) {
				dataCount++;
				holder.comment.setVisibility(View.VISIBLE);
				commentLayoutManager = new AutoLinearLayoutManager(context);
				holder.comment.setLayoutManager(commentLayoutManager);
				holder.comment.setAdapter(new DynamicCommentRecyclerAdapter(
						context, trendBean));
			} else {
				holder.comment.setVisibility(View.GONE);
			}
			// No sections hides both container and divider; one section shows the container
			// without the divider; two show both.
			if (dataCount == 0) {
				holder.commentContainer.setVisibility(View.GONE);
				holder.laudLine.setVisibility(View.GONE);
			} else {
				if (dataCount == 1) {
					holder.commentContainer.setVisibility(View.VISIBLE);
					holder.laudLine.setVisibility(View.GONE);
				} else {
					holder.commentContainer.setVisibility(View.VISIBLE);
					holder.laudLine.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * Listeners are read when a click happens, so a setter may be called before or after binding,
	 * and a null listener drops that click.
	 */
	public void setOnItemViewClickListener(
			OnItemViewClickListener itemViewClickListener) {
		this.itemViewClickListener = itemViewClickListener;
	}

	public void setOnItemImageClickListener(
			OnItemImageClickListener onItemImageClickListener) {
		this.onItemImageClickListener = onItemImageClickListener;
	}

	public void setOnItemDeleteClickListener(
			OnItemDeleteClickListener onItemDeleteClickListener) {
		this.onItemDeleteClickListener = onItemDeleteClickListener;
	}

	public void setOnItemCommentClickListener(
			DynamicRecyclerAdapter.OnItemCommentClickListener onItemCommentClickListener) {
		this.onItemCommentClickListener = onItemCommentClickListener;
	}

	public void setOnItemUpClickListener(
			DynamicRecyclerAdapter.OnItemUpClickListener onItemUpClickListener) {
		this.onItemUpClickListener = onItemUpClickListener;
	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	private void addClickablePart(SpannableStringBuilder sb,
			TrendsBean.LikeBean add) {
		// start is taken before appending, so the span covers exactly the appended nickname.
		int start = sb.length();
		int end = start + add.likeNickname.length();
		sb.append(add.likeNickname);
		sb.setSpan(new UnickClickListener(add), start, end,
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
	}

	/**
	 * Builds one comment line with spans typed 1 for the commentator, 2 for the comment text, 3
	 * for the reply word and 4 for the owner. With commentator "Al", owner "Bo" and comment "hi",
	 * the text becomes "Al 回复Bo:hi": type 1 covers 0–2 "Al", end becomes 3 and type 3 covers 3–5
	 * "回复", type 4 covers 5–8 "Bo:", and type 2 covers 8–10 "hi". Without an owner the text is
	 * "Al:hi", with type 1 over 0–2 and type 2 over 3–5.
	 */
	private void addClickablePart(SpannableStringBuilder sb,
			TrendsBean.TrendBean trendBean, int position) {
		TrendsBean.CommentBean add = trendBean.comments.get(position);
		int start = sb.length();
		int end = start + add.commentatorNickname.length();
		// A null or empty owner name marks a direct comment rather than a reply.
		if (add.ownerNickname == null || add.ownerNickname.equals("")) {
			sb.append(add.commentatorNickname);
			sb.setSpan(new DynamicClickListener(1, add, trendBean), start, end,
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			sb.append(":" + add.comment);
			end = end + 1;
			sb.setSpan(new DynamicClickListener(2, add, trendBean), end, end
					+ add.comment.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		} else {
			sb.append(add.commentatorNickname + " 回复" + add.ownerNickname);
			sb.setSpan(new DynamicClickListener(1, add, trendBean), start, end,
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			sb.append(":" + add.comment);
			end = end + 1;
			sb.setSpan(new DynamicClickListener(3, add, trendBean), end,
					end + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			end = end + 2;
			sb.setSpan(new DynamicClickListener(4, add, trendBean), end, end
					+ add.ownerNickname.length() + 1,
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			end = end + add.ownerNickname.length() + 1;
			sb.setSpan(new DynamicClickListener(2, add, trendBean), end, end
					+ add.comment.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		}

	}

	public int dp2px(int dpVal) {
		// The result of applyDimension is truncated, not rounded: 15 dp at density 1.5 gives 22.5,
		// which becomes 22.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dpVal, context.getResources().getDisplayMetrics());
	}

	/**
	 * The span type sets both the colour and the click behaviour. Only types 1 and 2, the
	 * commentator name and the comment text, reach the comment listener, which gets the comment
	 * and its post; types 3 and 4 do nothing on click.
	 */
	public class DynamicClickListener extends ClickableSpan {

		private int type = 0;

		private TrendsBean.TrendBean data;
		private TrendsBean.CommentBean add;

		public DynamicClickListener(int type, TrendsBean.CommentBean add,
				TrendsBean.TrendBean data) {
			this.type = type;
			this.data = data;
			this.add = add;
		}

		@Override
		public void onClick(View widget) {
			switch (type) {
			case 1:
			case 2:
				if (onItemCommentClickListener != null) {
					onItemCommentClickListener.OnItemCommentClick(widget, add,
							data);
				}
				break;
			case 3:

				break;
			case 4:

				break;
			}
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			super.updateDrawState(ds);
			switch (type) {
			case 1:
				ds.setColor(0xff2c3d4f);
				break;
			case 2:
				ds.setColor(0xff666666);
				break;
			case 3:
				ds.setColor(0xff666666);
				break;
			case 4:
				ds.setColor(0xff2c3d4f);
				break;
			default:
				break;
			}
			// With the underline removed, the spans look like plain coloured text.
			ds.setUnderlineText(false);
		}
	}

	/**
	 * Span over one liker's nickname; a click passes that like to the up listener when both are
	 * non-null.
	 */
	public class UnickClickListener extends ClickableSpan {

		private TrendsBean.LikeBean userInfo;

		public UnickClickListener(TrendsBean.LikeBean userInfo) {
			this.userInfo = userInfo;
		}

		@Override
		public void onClick(View widget) {

			if (userInfo != null) {
				if (onItemUpClickListener != null) {
					onItemUpClickListener.OnItemUpClick(widget, userInfo);
				}

			}

		}

		@Override
		public void updateDrawState(TextPaint ds) {
			super.updateDrawState(ds);
			ds.setColor(0xff2c3d4f);
			ds.setUnderlineText(false);
		}
	}

	class DynamicViewHolder extends BaseViewHolder {

		/**
		 * The one-argument constructor, used for the header and for the rows, always sets this to
		 * 0.
		 */
		public int dynamicID;

		RecyclerView rv_img;
		CircleImageView civ_head;
		public View commentContainer;
		TextView laud;
		RelativeLayout rl_dynamic_laud;
		TextView tv_time;
		TextView tv_content;
		TextView wcircle_place;
		View laudLine;
		RecyclerView comment;
		ImageView iv_comment;
		ImageView iv_up;
		TextView tv_delete;
		TextView tv_manifesto;

		public DynamicViewHolder(View itemView) {
			this(itemView, 0);
		}

		public DynamicViewHolder(View itemView, int id) {
			super(itemView);
			this.dynamicID = id;
			bindViewToHolder(itemView);
		}

		public void bindViewToHolder(View view) {
			rv_img = (RecyclerView) view.findViewById(R.id.rv_img);
			laud = (TextView) view.findViewById(R.id.dynamic_laud);
			rl_dynamic_laud = (RelativeLayout) view
					.findViewById(R.id.rl_dynamic_laud);
			commentContainer = view
					.findViewById(R.id.wcircle_comment_container);
			tv_time = (TextView) view.findViewById(R.id.tv_time);
			tv_content = (TextView) view.findViewById(R.id.tv_content);
			wcircle_place = (TextView) view.findViewById(R.id.wcircle_place);
			laudLine = view.findViewById(R.id.wcircle_cline);
			comment = (RecyclerView) view.findViewById(R.id.wcircle_comment);
			iv_comment = (ImageView) view.findViewById(R.id.iv_comment);
			iv_up = (ImageView) view.findViewById(R.id.iv_up);
			tv_delete = (TextView) view.findViewById(R.id.tv_delete);

		}
	}

	class DynamicCommentHolder extends BaseViewHolder {

		public TextView tv;

		public DynamicCommentHolder(View itemView) {
			super(itemView);
			tv = (TextView) itemView.findViewById(R.id.wcircle_comment_text);
		}

	}

	/**
	 * Has one row per comment of the post, and each row is rendered by addClickablePart into its
	 * own TextView. getItemCount needs the post's comment list to be non-null, which
	 * onBindViewHolder checks before creating this adapter.
	 */
	class DynamicCommentRecyclerAdapter extends
			RecyclerView.Adapter<DynamicCommentHolder> {

		private Context context;
		private TrendsBean.TrendBean cData;

		public DynamicCommentRecyclerAdapter(Context context,
				TrendsBean.TrendBean cData) {
			this.context = context;
			this.cData = cData;
		}

		@Override
		public DynamicCommentHolder onCreateViewHolder(ViewGroup parent,
				int viewType) {
			return new DynamicCommentHolder(LayoutInflater.from(context)
					.inflate(R.layout.wcircle_item_comment, parent, false));
		}

		@Override
		public void onBindViewHolder(DynamicCommentHolder holder, int position) {
			SpannableStringBuilder sb = new SpannableStringBuilder();
			addClickablePart(sb, cData, position);
			holder.tv.setText(sb);
			holder.tv.setMovementMethod(LinkMovementMethod.getInstance());
		}

		@Override
		public int getItemCount() {
			return cData.comments.size();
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

	class DynamicImageRecyclerAdapter extends
			RecyclerView.Adapter<DynamicImageHolder> {

		private Context context;
		private List<TrendsBean.TrendsImg> mData;
		private int parentPos;

		public DynamicImageRecyclerAdapter(Context context,
				List<TrendsBean.TrendsImg> mData) {
			this.context = context;
			this.mData = mData;
		}

		public DynamicImageRecyclerAdapter setPosition(int position) {
			this.parentPos = position;
			return this;
		}

		@Override
		public DynamicImageHolder onCreateViewHolder(ViewGroup parent,
				int viewType) {
			View view = LayoutInflater.from(context).inflate(
					R.layout.wcircle_item_image, parent, false);
			DynamicImageHolder dynamicImageHolder = new DynamicImageHolder(view);
			return dynamicImageHolder;
		}

		@Override
		public void onBindViewHolder(DynamicImageHolder holder,
				final int position) {
			// A null or empty URL leaves the cell without an image or a click handler.
			String img = mData.get(position).img;

			if (img != null && img.length() > 0) {
				bitmapUtils.display(holder.iv, img);
				holder.iv.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (onItemImageClickListener != null) {
							onItemImageClickListener.onItemImageClick(v,
									position, parentPos);
						}

					}
				});
			}
		}

		@Override
		public int getItemCount() {
			// The grid shows at most six images: eight images give 6 cells, three give 3, and a
			// null list gives 0.
			return mData == null ? 0 : (mData.size() >= 6 ? 6 : mData.size());
		}
	}

	/**
	 * 图片的的点击事件
	 */
	public interface OnItemImageClickListener {
		/**
		 * position is the image's index in the grid and parentPos is the position of the post row.
		 */
		public void onItemImageClick(View view, int position, int parentPos);
	}

	/**
	 * 删除动态的点击事件
	 */

	public interface OnItemDeleteClickListener {
		/**
		 * position is the adapter position of the post row whose delete button was tapped.
		 */
		public void SetOnItemDeleteClick(View view, int position);
	}

}
