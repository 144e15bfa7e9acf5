/*
 * Shows the buyer's orders in a RecyclerView of item_order rows. Each row shows the seller's
 * avatar and name, the goods picture, title, unit price and location, the order total and a status
 * label. Tapping a row opens BuyerOrderDetailActivity: the row position is stored as the view tag
 * at bind time and turned back into the order id on click. The status string picks the label and
 * which action buttons appear, and those buttons report to the pay, cancel and delete listeners
 * the owner sets. Binding the last row asks an optional LazyLoad for the next page while it
 * reports more data.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.example.jingjing.xiwanghaian.CustomView.GlideRoundTransform;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.activity.BuyerOrderDetailActivity;
import com.example.jingjing.xiwanghaian.bean.BuyOrderItemBean;
import com.example.jingjing.xiwanghaian.utils.LazyLoad;
import com.example.jingjing.xiwanghaian.utils.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

/*
 * 功能：采购订单展示的适配器
 */

public class BuyAdapter extends RecyclerView.Adapter {
    private List<BuyOrderItemBean.DataBean> dataList;
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Glide request manager for this context, created once and used for the goods pictures;
     * avatars load through Picasso instead.
     */
    private RequestManager glideRequest;
    /**
     * Optional paging hook, checked on every bind; until it is set, no further pages are
     * requested.
     */
    private LazyLoad lazyLoad;

    //删除订单
    private OnDeleteListener onDeleteListener;
    /**
     * Receives the id of a completed order whose delete button was tapped.
     */
    public interface OnDeleteListener{
        void onDelete(int id);
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    //付款
    private OnPayListener onPayListener;
    public void setOnPayListener(OnPayListener onPayListener) {
        this.onPayListener = onPayListener;
    }

    /**
     * Receives the trade number, payment type and total fee of an unpaid order when its pay button
     * is tapped.
     */
    public interface OnPayListener{
        void onPay(String tradeNo,String pay_type,String money);
    }

    //取消订单
    private OnCancelOrderListener onCancelOrderListener;
    /**
     * Receives the id of an unpaid order whose cancel button was tapped.
     */
    public interface OnCancelOrderListener{
        void onCancel(int id);
    }

    public void setOnCancelOrderListener(OnCancelOrderListener onCancelOrderListener) {
        this.onCancelOrderListener = onCancelOrderListener;
    }


    public BuyAdapter(Context context, List<BuyOrderItemBean.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
        mInflater = LayoutInflater.from(context);
        glideRequest = Glide.with(context);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = mInflater.inflate(R.layout.item_order, parent, false);
        // One listener per created view is enough, because it reads the position from the tag,
        // which onBindViewHolder refreshes whenever the view is bound to another row.
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag holds the adapter position, e.g. 4 for the fifth row, and the order id
                // is looked up in dataList at click time.
                int dataId = (int) view.getTag();
                int id = dataList.get(dataId).getId();               //tag中保存的是位置,再从dataList中取id
                //跳转页面,注意通过bundle传递数据
                Intent intent = new Intent();
                intent.setClass(context, BuyerOrderDetailActivity.class);
                Bundle bundle = new Bundle();
                // The order id is sent as a String in a Bundle under the key "id".
                bundle.putString("id", String.valueOf(id));
                intent.putExtras(bundle);
                context.startActivity(intent);

            }
        });
        return new OrderViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        OrderViewHolder holder1 = (OrderViewHolder) holder;
        //添加值,记录每一项
        holder1.itemView.setTag(position);
        BuyOrderItemBean.DataBean dataBean = dataList.get(position);

        //设置头像和昵称
        BuyOrderItemBean.DataBean.SellerBean seller = dataBean.getSeller();
        String user_logo = seller.getUser_logo();
        // Null or empty avatar URLs show the default picture directly, with no request.
        if (user_logo != null && !user_logo.equals("")) {
            Picasso.with(context).load(user_logo).error(R.mipmap.default_pic).placeholder(R.mipmap.default_pic).into(holder1.headImageIv);
        } else {
            holder1.headImageIv.setImageResource(R.mipmap.default_pic);
        }
        holder1.sellerNameTv.setText(seller.getNick_name());

        //设置相关内容
        BuyOrderItemBean.DataBean.GoodsBean goods = dataBean.getGoods();
        //如果有商品图片则加载
        String imgUrl = goods.getImg_url();
        if (imgUrl != null && !imgUrl.equals("")) {
            // The goods picture is rounded by GlideRoundTransform and falls back to the small
            // blank picture while loading and on error.
            glideRequest.load(imgUrl).error(R.mipmap.blanksmall).placeholder(R.mipmap.blanksmall).transform(new GlideRoundTransform(context)).into(holder1.goodPicIv);
        } else {
            holder1.goodPicIv.setImageResource(R.mipmap.blanksmall);
        }
        //设置标题
        holder1.goodTitleTv.setText(goods.getTitle());
        //设置单品单价
        holder1.goodPriceTv.setText("￥" + goods.getGoods_price());
        //设置单品国家和省份
        holder1.goodLocationTv.setText(goods.getCountry() + goods.getProvince());
        //设置每单总价
        holder1.orderPriceTv.setText("￥" + dataBean.getTotal_fee());


       //设置订单状态及按钮
        String status = dataBean.getStatus();
        // getAction both returns the label and sets up this holder's two buttons, so it has to run
        // on every bind.
        holder1.businessStatusTv.setText(getAction(status,holder1,dataBean.getId(),dataBean.getTrade_no(),dataBean.getPay_type(),dataBean.getTotal_fee()));

        if (lazyLoad != null) {
            // Reaching the last row, e.g. position 19 in a list of 20, calls loadNextPage only
            // while hasMore is true.
            if (position == dataList.size() - 1 && lazyLoad.hasMore()) {

                lazyLoad.loadNextPage();

            }
        }
    }

    /**
     * Maps an order status to its label and sets up the buttons. WAIT shows pay and cancel, DONE
     * shows only delete, and PAY, SEND and CANCEL hide both. Since holders are recycled, each
     * listed case sets the visibility of both buttons; an unlisted status returns an empty label
     * and changes no button.
     */
    private String getAction(String status, final OrderViewHolder holder, final int id,final String tradeNo,final String payType,final String totalFee) {
        String action = "";
        switch (status) {
            case "WAIT":
                action = "待付款";
                //设置按钮可见
                holder.orderActionMainTv.setVisibility(View.VISIBLE);
                holder.orderActionSubTv.setVisibility(View.VISIBLE);
                //设置按钮标题
                holder.orderActionMainTv.setText("确认支付");
                holder.orderActionSubTv.setText("取消订单");

                //给按钮添加监听
                holder.orderActionMainTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The trade number, pay type and total fee captured here belong to this
                        // row's order.
                        onPayListener.onPay(tradeNo,payType,totalFee);
                    }
                });

                //给按钮添加监听
                holder.orderActionSubTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onCancelOrderListener.onCancel(id);
                    }
                });


                break;
            case "PAY":
                action = "待发货";
                //设置按钮不可见
                holder.orderActionMainTv.setVisibility(View.GONE);
                holder.orderActionSubTv.setVisibility(View.GONE);
                break;
            case "SEND":
                action = "已发货";
                //设置按钮不可见
                holder.orderActionMainTv.setVisibility(View.GONE);
                holder.orderActionSubTv.setVisibility(View.GONE);

                break;
            case "DONE":
                action = "交易完成";
                //设置按钮可见
                holder.orderActionMainTv.setVisibility(View.VISIBLE);
                holder.orderActionSubTv.setVisibility(View.GONE);
                // The main button is relabeled and given a new listener, replacing any pay handler
                // left from an earlier WAIT row bound to this holder.
                holder.orderActionMainTv.setText("删除订单");
                //给按钮添加监听
                holder.orderActionMainTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onDeleteListener.onDelete(id);
                    }
                });
                break;
            case "CANCEL":
                action = "已取消";
                //设置按钮不可见
                holder.orderActionMainTv.setVisibility(View.GONE);
                holder.orderActionSubTv.setVisibility(View.GONE);
                break;
        }
        return action;
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setLazyLoad(LazyLoad lazyLoad) {
        this.lazyLoad = lazyLoad;
    }

    //该内部类中的各个控件和item_order中的对应
    private class OrderViewHolder extends RecyclerView.ViewHolder {

        private final ConstraintLayout layout;
        private final RoundedImageView headImageIv;      //头像
        private final TextView sellerNameTv;           //卖家昵称
        private final TextView businessStatusTv;      //订单状态
        private final ImageView goodPicIv;            //商品图片
        private final TextView goodTitleTv;            //标题
        private final TextView goodLocationTv;          //地址
        private final TextView goodPriceTv;            //单笔价格
        private final TextView orderPriceTv;            //订单总价
        /**
         * Its text and click handler depend on the order status set in getAction.
         */
        private final TextView orderActionMainTv;      //主要按钮
        private final TextView orderActionSubTv;       //次要按钮

        public OrderViewHolder(View itemView) {
            super(itemView);
            layout = (ConstraintLayout) itemView.findViewById(R.id.buy_item_layout);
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


}
