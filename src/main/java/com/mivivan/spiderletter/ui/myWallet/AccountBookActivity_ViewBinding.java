/*
 * Connects AccountBookActivity's three text fields to their views by id and routes clicks on the
 * date view to dateClick through a debouncing listener. unbind undoes this before the parent
 * binding is released.
 */
package com.mivivan.spiderletter.ui.myWallet;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity_ViewBinding;

public class AccountBookActivity_ViewBinding extends BaseReturnRefreshActivity_ViewBinding {
    private AccountBookActivity target;

    private View viewTvDate;

    public AccountBookActivity_ViewBinding(AccountBookActivity target) {
        // Uses the window's decor view as the root, so each id is searched in the activity's whole
        // view tree.
        this(target, target.getWindow().getDecorView());
    }

    public AccountBookActivity_ViewBinding(final AccountBookActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Fails with the quoted description if tv_date is absent; the view is also kept in
        // viewTvDate so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.tv_date, "field 'mTvDate' and method 'dateClick'");
        target.mTvDate = Utils.castView(view, R.id.tv_date, "field 'mTvDate'", TextView.class);
        viewTvDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dateClick();
            }
        });
        target.mTvExpend = Utils.findRequiredViewAsType(source, R.id.tv_expend, "field 'mTvExpend'", TextView.class);
        target.mTvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'mTvIncome'", TextView.class);
    }

    @Override
    public void unbind() {
        AccountBookActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvDate = null;
        target.mTvExpend = null;
        target.mTvIncome = null;

        viewTvDate.setOnClickListener(null);
        viewTvDate = null;

        super.unbind();
    }
}
