/*
 * Lists orders on the seller side, one row per order. Each row shows the buyer's avatar and name,
 * the goods picture, title, price and location, and a status label with an optional action button.
 * Rows come from item_order with a click listener that opens SellerOrderDetailActivity for the
 * order. That listener finds the order through the position stored as the row's tag during
 * binding. getAction turns the order status into a label and sets up the action button, which
 * either dials the buyer or reports a delete through OnDeleteListener. When a LazyLoad is set,
 * binding the last row asks it for the next page.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.example.jingjing.xiwanghaian.CustomView.GlideRoundTransform;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.activity.SellerOrderDetailActivity;
import com.example.jingjing.xiwanghaian.bean.SellOrderItemBean;
import com.example.jingjing.xiwanghaian.utils.LazyLoad;
import com.example.jingjing.xiwanghaian.utils.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

//买卖adapter

public class SellAdapter extends RecyclerView.Adapter {
    private List<SellOrderItemBean.DataBean> dataList;
    private Context context;
    /**
     * Optional pager; while it is null no further pages are requested.
     */
    private LazyLoad lazyLoad;
    private LayoutInflater mInflater;
    /**
     * Glide request manager created once from the constructor's context and reused for every goods
     * picture.
     */
    private RequestManager glideRequest;


    /**
     * Receives the order id when the delete action of a finished order is tapped; the adapter
     * itself does not remove the row.
     */
    public interface OnDeleteListener {
        void onDelete(int id);
    }

    private OnDeleteListener onDeleteListener;

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public SellAdapter(Context context, List<SellOrderItemBean.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
        mInflater = LayoutInflater.from(context);
        glideRequest = Glide.with(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = mInflater.inflate(R.layout.item_order, parent, false);
        //跳转订单详情页
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the adapter position written in onBindViewHolder, so the click
                // maps to the item last bound to this row.
                int position = (int) v.getTag();
                int order_id = dataList.get(position).getId();
                Intent intent = new Intent();
                intent.setClass(context, SellerOrderDetailActivity.class);
                Bundle bundle = new Bundle();
                // The order id travels as a String extra under "id", e.g. id 42 becomes "42".
                bundle.putString("id", String.valueOf(order_id));
                intent.putExtras(bundle);
                context.startActivity(intent);

            }
        });
        return new OrderViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderViewHolder orderViewHolder = (OrderViewHolder) holder;
        // Stores the position for the row click listener made in onCreateViewHolder; it is set on
        // each bind because holders are reused for other positions.
        orderViewHolder.itemView.setTag(position);
        final SellOrderItemBean.DataBean dataBean = dataList.get(position);
        //买家
        final SellOrderItemBean.DataBean.BuyerBean buyerBean = dataBean.getBuyer();
        String user_logo = buyerBean.getUser_logo();
        if (user_logo != null && !user_logo.equals("")) {
            Picasso.with(context).load(user_logo).error(R.mipmap.default_pic).placeholder(R.mipmap.default_pic).into(orderViewHolder.headImageIv);
        } else {
            // Cancels any Picasso load still pending for this recycled view before showing the
            // default avatar, so a late image from an earlier row cannot replace it.
            Picasso.with(context).cancelRequest(orderViewHolder.headImageIv);
            orderViewHolder.headImageIv.setImageResource(R.mipmap.default_pic);
        }
        orderViewHolder.sellerNameTv.setText(buyerBean.getNick_name());

        //商品信息
        final SellOrderItemBean.DataBean.GoodsBean goodsBean = dataBean.getGoods();
        String img_url = goodsBean.getImg_url();
        if (img_url != null && !img_url.equals("")) {
            // Goods pictures go through Glide with rounded corners from GlideRoundTransform, using
            // blanksmall as placeholder and error image.
            glideRequest.load(img_url).error(R.mipmap.blanksmall).placeholder(R.mipmap.blanksmall).transform(new GlideRoundTransform(context)).into(orderViewHolder.goodPicIv);
        } else {
            // As with the avatar, clears Glide's pending request on this view before setting the
            // placeholder resource.
            Glide.clear(orderViewHolder.goodPicIv);
            orderViewHolder.goodPicIv.setImageResource(R.mipmap.blanksmall);
        }
        orderViewHolder.goodTitleTv.setText(goodsBean.getTitle());
        // Both price fields show the goods price after a full-width yen sign, e.g. "30" becomes
        // "￥30".
        orderViewHolder.goodPriceTv.setText("￥" + goodsBean.getGoods_price());
        // Country and province are joined with no separator.
        orderViewHolder.goodLocationTv.setText(goodsBean.getCountry()+goodsBean.getProvince());
        orderViewHolder.orderPriceTv.setText("￥" + goodsBean.getGoods_price());

        //订单状态
        String status = dataBean.getStatus();
        final String mobile = buyerBean.getMobile();
        // getAction returns the status label and, as a side effect, sets up the action buttons on
        // this holder.
        String action = getAction(status, orderViewHolder, mobile,dataBean.getId());
        orderViewHolder.businessStatusTv.setText(action);

        if (lazyLoad != null) {
            // Paging is triggered when the last row is bound, e.g. position 19 with 20 orders, and
            // only if the loader reports more pages; each rebind of that row asks again.
            if (position == dataList.size() - 1) {
                if (lazyLoad.hasMore()) {
                    lazyLoad.loadNextPage();
                }
            }
        }
    }

    /**
     * Maps the status code to a label: WAIT, PAY, SEND, DONE and CANCEL each get their own, and
     * any other value yields an empty string and changes no views. Only WAIT and DONE show the
     * main action button, and its click listener is replaced on each bind because the view is
     * recycled across orders. The sub action button is hidden for every listed status. mobile and
     * order_id are final so the anonymous listeners can capture them.
     */
    private String getAction(String status, OrderViewHolder orderViewHolder, final String mobile,final int order_id) {
        String action = "";
        switch (status) {
            case "WAIT":
                action = "待付款";
                orderViewHolder.orderActionMainTv.setVisibility(View.VISIBLE);
                orderViewHolder.orderActionSubTv.setVisibility(View.GONE);
                orderViewHolder.orderActionMainTv.setText("联系买家");
                orderViewHolder.orderActionMainTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null or empty mobile makes the tap do nothing; otherwise ACTION_DIAL
                        // opens the dialer with the number filled in, without placing the call.
                        if (!TextUtils.isEmpty(mobile)) {
                            Uri data = Uri.parse("tel:" + mobile);
                            Intent intent = new Intent(Intent.ACTION_DIAL, data);
                            context.startActivity(intent);
                        }
                    }
                });
                break;
            case "PAY":
                action = "待发货";
                orderViewHolder.orderActionMainTv.setVisibility(View.GONE);
                orderViewHolder.orderActionSubTv.setVisibility(View.GONE);
                break;
            case "SEND":
                action = "待收货";
                orderViewHolder.orderActionMainTv.setVisibility(View.GONE);
                orderViewHolder.orderActionSubTv.setVisibility(View.GONE);
                break;
            case "DONE":
                action = "交易完成";
                orderViewHolder.orderActionMainTv.setVisibility(View.VISIBLE);
                orderViewHolder.orderActionSubTv.setVisibility(View.GONE);
                orderViewHolder.orderActionMainTv.setText("删除订单");
                orderViewHolder.orderActionMainTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the order id captured at bind time to the registered listener.
                        onDeleteListener.onDelete(order_id);
                    }
                });
                break;
            case "CANCEL":
                action = "已取消";
                orderViewHolder.orderActionMainTv.setVisibility(View.GONE);
                orderViewHolder.orderActionSubTv.setVisibility(View.GONE);
                break;
        }
        return action;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Holds the row's views, looked up once per inflated row.
     */
    private class OrderViewHolder extends RecyclerView.ViewHolder {

        private final RoundedImageView headImageIv;
        private final TextView sellerNameTv;
        private final TextView businessStatusTv;
        private final ImageView goodPicIv;
        private final TextView goodTitleTv;
        private final TextView goodPriceTv;
        private final TextView orderPriceTv;
        private final TextView orderActionMainTv;
        private final TextView orderActionSubTv;
        private final TextView goodLocationTv;

        public OrderViewHolder(View itemView) {
            super(itemView);
            headImageIv = (RoundedImageView) itemView.findViewById(R.id.iv_seller_head_view);
            sellerNameTv = (TextView) itemView.findViewById(R.id.tv_seller_name);
            businessStatusTv = (TextView) itemView.findViewById(R.id.tv_business_status);
            goodPicIv = (ImageView) itemView.findViewById(R.id.iv_good_pic);
            goodTitleTv = (TextView) itemView.findViewById(R.id.tv_good_title);
            goodLocationTv = (TextView) itemView.findViewById(R.id.tv_good_location);
            goodPriceTv = (TextView) itemView.findViewById(R.id.tv_good_price);
            orderPriceTv = (TextView) itemView.findViewById(R.id.tv_order_price);
            orderActionMainTv = (TextView) itemView.findViewById(R.id.tv_order_action_main);
            orderActionSubTv = (TextView) itemView.findViewById(R.id.tv_order_action_sub);
        }
    }

    /**
     * Setting null stops the paging requests made in onBindViewHolder.
     */
    public void setLazyLoad(LazyLoad lazyLoad) {
        this.lazyLoad = lazyLoad;
    }
}
