/*
 * Shows a month's bill records, with that month's expense and income totals, in a pull-to-refresh
 * list. initData starts on the current month. It and the year-month picker both reset page to 1
 * and call requestData, which clears the rows on page 1 and asks the presenter for records of the
 * month held in dateStr. Each reply that reaches getInfoSuccess is appended to datalist, the full
 * list is handed to the adapter, and both totals are rewritten from that reply.
 */
package com.mivivan.spiderletter.ui.myWallet;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity;
import com.mivivan.spiderletter.model.AccountBookListModel;
import com.mivivan.spiderletter.model.AccountBookModel;
import com.mivivan.spiderletter.ui.adapter.AccountBookAdapter;
import com.mivivan.spiderletter.ui.myWallet.present.AccountBookPresent;
import com.mivivan.spiderletter.utils.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AccountBookActivity extends BaseReturnRefreshActivity<AccountBookPresent> {

    /**
     * Rows from every page loaded so far for the current month; emptied only when a page-1 request
     * starts.
     */
    private List<AccountBookModel> datalist = new ArrayList<>();
    private AccountBookAdapter mAdapter;

    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_expend)
    TextView mTvExpend;
    @BindView(R.id.tv_income)
    TextView mTvIncome;

    Calendar selectedDate = Calendar.getInstance();
    Calendar startDate = Calendar.getInstance();
    Calendar endDate = Calendar.getInstance();
    Date star = new Date();
    Date end = new Date();

    /**
     * dateStr holds the month in yyyy-MM form for the request, and dateSstr holds the same month
     * with year and month labels for the date view; both places that set one also set the other.
     */
    String dateStr,dateSstr;

    @Override
    protected void requestData() {
        showLoadDialog();
        // Clearing before the request means a refresh or a newly picked month starts from an empty
        // list instead of adding to the previous month's rows.
        if (page == 1) {
            datalist.clear();
        }
        getP().memberBillDetailList(20,page,dateStr);
    }

    @Override
    public AccountBookPresent newP() {
        return new AccountBookPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_book;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.account_book);

        srlRefresh.setOnRefreshListener(onRefreshListener);
        srlRefresh.setOnLoadMoreListener(onLoadMoreListener);

        mAdapter = new AccountBookAdapter(AccountBookAdapter.RECORDS);
        recyclerView.setAdapter(mAdapter);

        // Calendar months are zero-based, so (1900, 0, 1) is 1 January 1900 and (2500, 11, 31) is
        // 31 December 2500; these bound the picker's range.
        startDate.set(1900,0,1);
        endDate.set(2500,11,31);

        dateStr = DateUtil.formatDate(star, "yyyy-MM");
        dateSstr = DateUtil.formatDate(star, "yyyy年MM月");
        mTvDate.setText(dateSstr);
        page = 1;
        requestData();
    }

    @OnClick(R.id.tv_date)
    public void dateClick() {
        showEnd();
    }

    // Year/month picker; selecting a month reloads the bill list from the first page
    private void showEnd() {
        // The picker opens at selectedDate, which holds the time the activity was created and is
        // not updated in this class, and its type flags enable only the year and month columns.
        TimePickerView pvCustomTime = new TimePickerBuilder(AccountBookActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                end = date;
                dateStr = DateUtil.formatDate(date, "yyyy-MM");
                dateSstr = DateUtil.formatDate(date, "yyyy年MM月");
                mTvDate.setText(dateSstr);
                page = 1;
                requestData();
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})
                .setCancelText(getString(R.string.cancel))
                .setSubmitText(getString(R.string.button_sure))
                .setContentTextSize(18)
                .setTitleSize(20)
                .setTitleText(getString(R.string.end_time))
                .setOutSideCancelable(false)
                .isCyclic(true)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setCancelColor(getResources().getColor(R.color.colorTip))
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setBgColor(getResources().getColor(R.color.white))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "", "", "", "")
                .isCenterLabel(false)
                .build();
        pvCustomTime.show();
    }

    public void getInfoSuccess(AccountBookListModel model) {
        // finishLoad runs before the null check, so the loading state ends even when the reply
        // carries no model.
        finishLoad();
        if (model == null) {
            return;
        }
        // Appends rather than replaces, since page 1 was already emptied in requestData; for
        // example, a first reply of 20 records followed by a second of 20 leaves 40 rows.
        datalist.addAll(model.getIpage().getRecords());

        mAdapter.setData(datalist);

        // Both totals are overwritten by every reply, so they show what the latest reply reported.
        mTvExpend.setText(getString(R.string.expend,model.getSumPaymentInTime()));
        mTvIncome.setText(getString(R.string.income,model.getSumReceiptInTime()));
    }
}
