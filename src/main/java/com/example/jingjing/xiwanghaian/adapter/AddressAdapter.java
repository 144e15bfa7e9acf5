/*
 * Binds a list of AddressListBean records to item_address rows. Each row has a left area showing
 * the receiver, the phone number and the joined address, and a right panel whose width comes from
 * the constructor. Tapping the right panel passes the row position and record id to the listener
 * set with setOnRightItemClickListener. The edit icon opens AddAddressActivity in edit mode. One
 * selected position, set from outside, decides which row shows the selection mark, and the adapter
 * reads the given list directly, so list changes appear once the owner notifies the adapter.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.activity.AddAddressActivity;
import com.example.jingjing.xiwanghaian.bean.AddressListBean;

import java.util.List;

/*
 * 功能：地址列表的adapter
 */

public class AddressAdapter extends BaseAdapter {

    private Context context;
    private List<AddressListBean> dataList;

    /**
     * Width in pixels for the right panel of every row; getView applies it, not the layout file.
     */
    private int mRightWidth = 0;

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * -1 matches no row because positions start at 0, so no mark shows until setSelectPosition is
     * called; the list must be refreshed for a new value to appear.
     */
    private int selectPosition = -1;        //选中项对应的position

    public void setSelectPosition(int position) {
        this.selectPosition = position;
    }

    public AddressAdapter(Context context, List<AddressListBean> dataList, int mRightWidth) {
        this.context = context;
        this.dataList = dataList;
        this.mRightWidth = mRightWidth;
    }

    /**
     * Callback for taps on a row's right panel; position is the row index and id is the record's
     * getId value.
     */
    public interface onRightItemClickListener {
        void onRightItemClick(View v, int position, int id);
    }

    private onRightItemClickListener mListener = null;

    //设置监听
    public void setOnRightItemClickListener(onRightItemClickListener listener) {

        mListener = listener;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated only when none can be recycled; the ViewHolder stored as the tag
        // spares later findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_address, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();

        //左侧占满，右侧宽度为mRightWidth
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Layout params are reset on every bind: the left area fills the row and the right panel
        // gets exactly mRightWidth, e.g. 200 px if the constructor got 200.
        holder.item_left.setLayoutParams(lp1);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(mRightWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        holder.item_right.setLayoutParams(lp2);

        // The bean is final so the click listeners below capture the record of this bind. The
        // phone text is "+", the code, a space and the number, e.g. code 44 and number 123 give
        // "+44 123". The address fields are joined with no separator.
        final AddressListBean bean = dataList.get(position);

       //收货人
        holder.tv_receiver.setText(bean.getReceiver());

        //联系电话
        holder.tv_receiver_phone.setText("+" + bean.getCountry_code() + " " + bean.getMobile());

        //详细地址
        holder.tv_address_detail.setText(bean.getCountry() + bean.getProvince() + bean.getCity() + bean.getAddress());

        //判断是否为默认地址
        if (bean.getIs_default().equals("Y")) {
            // Only the exact string "Y" marks the default address; any other value hides the label
            // with GONE so it takes no space.
            holder.tv_default.setVisibility(View.VISIBLE);
        } else {
            holder.tv_default.setVisibility(View.GONE);
        }

        if (position == selectPosition) {     //选中项显示标记
            // INVISIBLE rather than GONE keeps the mark's space, so rows line up whether or not
            // they are selected.
            holder.iv_address.setVisibility(View.VISIBLE);
        } else {
            holder.iv_address.setVisibility(View.INVISIBLE);
        }

        //右侧菜单点击事件
        holder.item_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    // A tap does nothing when no listener has been set.
                    mListener.onRightItemClick(v, position, bean.getId());
                }
            }
        });


        holder.iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, AddAddressActivity.class);
                // The id travels as a String extra together with action "edit", so
                // AddAddressActivity reads both as strings.
                intent.putExtra("id", String.valueOf(bean.getId()));
                intent.putExtra("action", "edit");
                context.startActivity(intent);
            }
        });

        return convertView;
    }


    /**
     * Holds a row's views, looked up once when the row is inflated.
     */
    class ViewHolder {
        private final TextView tv_receiver;
        private final RelativeLayout item_right;
        private final RelativeLayout item_left;
        private final ImageView iv_edit;
        private final ImageView iv_address;
        private final TextView tv_default;
        private final TextView tv_receiver_phone;
        private final TextView tv_address_detail;

        public ViewHolder(View convertView) {
            item_left = (RelativeLayout) convertView.findViewById(R.id.item_left);
            item_right = (RelativeLayout) convertView.findViewById(R.id.item_right);
            iv_edit = (ImageView) convertView.findViewById(R.id.iv_edit);
            iv_address = (ImageView) convertView.findViewById(R.id.iv_address);
            tv_default = (TextView) convertView.findViewById(R.id.tv_default);
            tv_receiver = (TextView) convertView.findViewById(R.id.tv_receiver);
            tv_receiver_phone = (TextView) convertView.findViewById(R.id.tv_receiver_phone);
            tv_address_detail = (TextView) convertView.findViewById(R.id.tv_address_detail);

        }
    }

}
