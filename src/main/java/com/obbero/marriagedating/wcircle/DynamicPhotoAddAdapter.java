package com.obbero.marriagedating.wcircle;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.obbero.marriagedating.R;

import java.util.List;

/**
 * Grid of photos picked for a new post. An entry whose image is null is the slot that opens the
 * album.
 */
public class DynamicPhotoAddAdapter extends RecyclerView.Adapter<DynamicPhotoAddAdapter.PhotoViewHolder> {

    private Context context;
    private List<WCircleBean.WCircleImageBean> mData;
    private View.OnClickListener openAlbumListener;
    private BitmapUtils bitmapUtils;
    public DynamicPhotoAddAdapter(Context context, List<WCircleBean.WCircleImageBean> mData) {
        this.context = context;
        this.mData = mData;
        bitmapUtils=new BitmapUtils(context);
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.wcircle_item_add_photo, parent,false);
        PhotoViewHolder holder = new PhotoViewHolder(view);
        return holder;
    }

    /**
     * The add slot shows its icon and opens the album; a photo shows itself and opens nothing.
     * The album listener is read at bind time, so setOpenAlbumListener must run before the slot
     * binds, or the slot needs a rebind to pick it up.
     */
    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        WCircleBean.WCircleImageBean imageBean = mData.get(position);
        if(imageBean.image==null) {
            holder.iv.setImageResource(R.mipmap.dynamic_add_photo);
            holder.iv.setOnClickListener(openAlbumListener);
        } else {
            bitmapUtils.display(holder.iv, imageBean.image);
            holder.iv.setOnClickListener(null);
        }
    }


    @Override
    public int getItemCount() {
        // A null list shows an empty grid instead of throwing.
        return mData==null?0:mData.size();
    }
    public void setOpenAlbumListener(View.OnClickListener l) {
        this.openAlbumListener = l;
    }

    class PhotoViewHolder extends BaseViewHolder {

        public ImageView iv;
        public PhotoViewHolder(View itemView) {
            super(itemView);
            bindView(itemView);
        }

        public void bindView(View itemView){
            iv= (ImageView) itemView.findViewById(R.id.image);
        }
    }
}
