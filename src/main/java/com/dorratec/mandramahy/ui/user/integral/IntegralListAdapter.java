/*
 * Binds each purchase record to a row showing its name, price, trade number and pay time, plus an
 * invoice button. The button's label and click action follow the record's receipt status. A null
 * or -1 status calls setInvoiceClick with edit false, 0 calls it with edit true, and 1 hands the
 * record to the OnOperaListener given at construction.
 */
package com.dorratec.mandramahy.ui.user.integral;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.base.BaseRecyclerAdapter;
import com.dorratec.mandramahy.base.RecyclerViewHolder;
import com.dorratec.mandramahy.bean.IntegralListBean;
import com.dorratec.mandramahy.databinding.ItemUserIntegralListBinding;
import com.dorratec.mandramahy.util.Params;

public class IntegralListAdapter extends BaseRecyclerAdapter<IntegralListBean> {

    private OnOperaListener onOperaListener;

    public IntegralListAdapter(Context context, OnOperaListener onOperaListener) {
        super(context, null);
        this.onOperaListener = onOperaListener;
    }

    @Override
    public ViewBinding getItemBinding(ViewGroup parent) {
        return ItemUserIntegralListBinding.inflate(LayoutInflater.from(getmContext()), parent, false);
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, IntegralListBean item) {
        holder.setText(R.id.tv_name, item.getTitle());
        // stripTrailingZeros followed by toPlainString gives plain notation: 12.50 shows as ￥12.5,
        // and 100.00 shows as ￥100 rather than the 1E+2 that toString would give after stripping.
        holder.setText(R.id.tv_price, "￥" + item.getAmount().stripTrailingZeros().toPlainString());
        holder.setText(R.id.tv_number, "订单编号：" + item.getTradeNo());
        holder.setText(R.id.tv_buy_time, "购买时间：" + item.getPayTime());
        TextView textView = holder.getTextView(R.id.tv_invoice);
        // Null is handled first and returns early, because switching on a null Integer would throw
        // a NullPointerException.
        if (item.getReceiptStatus() == null) {
            textView.setText("申请开票");
            textView.setOnClickListener(v -> setInvoiceClick(item, false));
            return;
        }
        switch (item.getReceiptStatus()) {
            case 0:
                textView.setText("开票中..");
                textView.setOnClickListener(v -> setInvoiceClick(item, true));
                break;
            case 1:
                textView.setText("查看发票");
                textView.setOnClickListener(v -> {
                    // The listener may be null, in which case tapping "view invoice" does nothing.
                    if (onOperaListener != null)
                        onOperaListener.onDetail(item);
                });
                break;
            case -1:
                textView.setText("已驳回，重新申请");
                textView.setOnClickListener(v -> setInvoiceClick(item, false));
                break;
        }
    }

    private void setInvoiceClick(IntegralListBean item, boolean isEdit) {
        //发票信息处理
        new Params("param_bean", item)
                .put("param_edit", isEdit);
    }

    /**
     * Callback for a row whose invoice can be viewed; it receives that row's record.
     */
    public interface OnOperaListener {
        void onDetail(IntegralListBean bean);
    }
}
