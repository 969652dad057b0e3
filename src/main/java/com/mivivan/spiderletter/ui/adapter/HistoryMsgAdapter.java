/*
 * Shows chat history messages as selectable thumbnails. Each row is styled by the message's object
 * name (GIF, voice, short video, call summary, or image otherwise) and carries a check mark. The
 * selection is a list of message UIds in isCheck. Toggling a check updates that list, reports the
 * whole list to the listener and redraws every row. setIsCheck can replace the list with one
 * shared from outside, so an owner can keep several adapters on one selection. Tapping a row opens
 * the image viewer for image messages or the sight player for video messages.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;

import io.rong.imkit.activity.PicturePagerActivity;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.GIFMessage;
import io.rong.message.ImageMessage;
import io.rong.message.SightMessage;

import java.util.ArrayList;

public class HistoryMsgAdapter extends QuickAdapter<Message> {
    /**
     * UIds of the checked messages. setIsCheck replaces this reference without copying, so later
     * toggles change the caller's list.
     */
    ArrayList<String> isCheck = new ArrayList<>();
    public OnItemCheckClickListener onItemClickListener = null;

    @Override
    public void convert(VH holder, Message item, int position) {
        final Context context = holder.itemView.getContext();
        MessageContent messageContent = item.getContent();
        ImageView mIvCheck = (ImageView) holder.getView(R.id.iv_check);
        // The check icon is redrawn on every bind from membership in isCheck, because recycled
        // rows keep the last icon.
        if (isCheck.contains(item.getUId())) {
            mIvCheck.setImageResource(R.mipmap.ic_check_select);
        } else {
            mIvCheck.setImageResource(R.mipmap.ic_un_choice);
        }
        // Each branch sets visibility for ll_type, iv_play and iv_img explicitly, because a
        // recycled row may still show another message type's state.
        if (item.getObjectName().equals("RC:GIFMsg")) {
            holder.setVisibility(R.id.ll_type, false);
            holder.setVisibility(R.id.iv_play, false);
            holder.setVisibility(R.id.iv_img, true);
            GIFMessage gifMessage = (GIFMessage) messageContent;
            Uri uri = gifMessage.getMediaUrl();
            Glide.with(holder.itemView.getContext()).asGif()
                    .load(uri)
                    .placeholder(R.mipmap.ic_default)
                    .into((ImageView) holder.getView(R.id.iv_img));
        } else if (item.getObjectName().equals("RC:VcMsg") || item.getObjectName().equals("RC:HQVCMsg")) {
            holder.setVisibility(R.id.ll_type, true);
            holder.setVisibility(R.id.iv_play, false);
            ((ImageView) holder.getView(R.id.iv_img)).setVisibility(View.INVISIBLE);
            holder.setText(R.id.tv_type, context.getString(R.string.record_speech));
            ((ImageView) holder.getView(R.id.iv_type)).setImageResource(R.mipmap.ic_cc_ly);
        } else if (item.getObjectName().equals("RC:SightMsg")) {
            SightMessage sightMessage = (SightMessage) messageContent;
            holder.setVisibility(R.id.ll_type, false);
            holder.setVisibility(R.id.iv_play, true);
            holder.setVisibility(R.id.iv_img, true);
            Glide.with(holder.itemView.getContext())
                    .load(sightMessage.getThumbUri())
                    .into((ImageView) holder.getView(R.id.iv_img));
        } else if (item.getObjectName().equals("RC:VCSummary") || item.getObjectName().equals("RC:VSTMsg")) {
            holder.setVisibility(R.id.ll_type, true);
            holder.setVisibility(R.id.iv_play, false);
            ((ImageView) holder.getView(R.id.iv_img)).setVisibility(View.INVISIBLE);
            holder.setText(R.id.tv_type, context.getString(R.string.video_speech));
            ((ImageView) holder.getView(R.id.iv_type)).setImageResource(R.mipmap.ic_ly);
        } else {
            // Every object name not matched above is cast to ImageMessage, so content of any other
            // class would throw here.
            ImageMessage imageMessage = (ImageMessage) messageContent;
            holder.setVisibility(R.id.ll_type, false);
            holder.setVisibility(R.id.iv_play, false);
            holder.setVisibility(R.id.iv_img, true);
            Glide.with(holder.itemView.getContext())
                    .load(imageMessage.getMediaUrl())
                    .into((ImageView) holder.getView(R.id.iv_img));
        }

        mIvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the UID in or out of the shared list. Then the listener receives the
                // full current list, not just the change.
                if (isCheck.contains(item.getUId())) {
                    mIvCheck.setImageResource(R.mipmap.ic_un_choice);
                    isCheck.remove(item.getUId());
                } else {
                    mIvCheck.setImageResource(R.mipmap.ic_check_select);
                    isCheck.add(item.getUId());
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(isCheck);
                }
                notifyDataSetChanged();
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only image and sight messages react to a tap. Voice, GIF and call rows do
                // nothing here.
                if (item.getObjectName().equals("RC:ImgMsg")) {
                    Intent intent = new Intent(context, PicturePagerActivity.class);
                    intent.putExtra("message", item);
                    context.startActivity(intent);
                } else if (item.getObjectName().equals("RC:SightMsg")) {
                    SightMessage message = (SightMessage) item.getContent();
                    Uri.Builder uriBuilder = new Uri.Builder();
                    uriBuilder.scheme("rong").authority(context.getPackageName()).appendPath("sight").appendPath("player");
                    Uri uri = Uri.parse(uriBuilder.build().toString());
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    intent.setPackage(context.getPackageName());
                    intent.putExtra("SightMessage", message);
                    intent.putExtra("Message", item);
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(intent);
                    } else {
                        Toast.makeText(context, "Sight Module does not exist.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_history_msg;
    }

    //选择回调
    public void OnItemCheckClickListener(OnItemCheckClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemCheckClickListener {
        void onItemClick(ArrayList<String> list);
    }

    //取消全选
    public void clearAll() {
        // Clears the list in place, so any adapter sharing it through setIsCheck loses its
        // selection as well.
        isCheck.clear();
        notifyDataSetChanged();
    }

    //设置选中项
    public void setIsCheck(ArrayList<String> isCheck) {
        this.isCheck = isCheck;
        notifyDataSetChanged();
    }
}
