/*
 * Lists group members, each with a circular avatar and a nickname, reusing row views through a
 * holder stored in each view's tag. Avatars load through Glide as bitmaps with a circle transform,
 * using a default image as placeholder and error result. Rows without a logo URL get the default
 * image directly.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.GroupUserBean;
import com.example.jingjing.xiwanghaian.utils.GlideCircleTransform;

import java.util.List;

public class GroupUserAdapter extends BaseAdapter {
    List<GroupUserBean> data;
    private Context context;

    public GroupUserAdapter(Context context, List<GroupUserBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A holder is built only for a newly inflated row. Recycled rows read it back from the
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_group_user, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        holder = (ViewHolder) convertView.getTag();
        GroupUserBean.UserBean user = data.get(position).getUser();
        String logo = user.getUser_logo();
        String nickName = user.getNick_name();
        if (logo != null && !logo.equals("")) {
            Glide.with(context)
                    .load(logo)
                    .asBitmap()
                    .transform(new GlideCircleTransform(context))
                    .placeholder(R.mipmap.default_pic)
                    .error(R.mipmap.default_pic)
                    .into(holder.headview);
        } else {
            // Clearing stops any load started when this recycled row showed another user, so that
            // image cannot overwrite the default.
            Glide.clear(holder.headview);
            holder.headview.setImageResource(R.mipmap.default_pic);
        }
        // A missing or empty nickname falls back to a fixed placeholder name.
        if (nickName == null || nickName.equals("")) {
            holder.nickName.setText("未命名");
        } else {
            holder.nickName.setText(nickName);
        }
        return convertView;
    }

    /**
     * Keeps the avatar and nickname views, found once when the row is inflated.
     */
    class ViewHolder {
        private final ImageView headview;
        private final TextView nickName;

        public ViewHolder(View view) {
            headview = ((ImageView) view.findViewById(R.id.iv_group_user_headview));
            nickName = ((TextView) view.findViewById(R.id.tv_group_user_nickName));
        }
    }
}
