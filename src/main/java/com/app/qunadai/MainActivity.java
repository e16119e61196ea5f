/*
 * Shows one fragment at a time in R.id.main_fragment, picked by the checked radio button; each
 * change makes a new fragment and replaces the old one. Checking any tab but the first with no
 * user logged in shows a toast, opens the login screen and checks the first tab again. jump
 * returns to the first tab, and the back key is handed to DoubleClickExitHelper.
 */
package com.app.qunadai;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.RadioGroup;

import com.app.qunadai.base.BaseActivity;
import com.app.qunadai.fragment.IncomeFragment;
import com.app.qunadai.fragment.LoanFragment;
import com.app.qunadai.fragment.MainFragment;
import com.app.qunadai.fragment.PersonFragment;
import com.app.qunadai.interf.IBtnCallListener;
import com.app.qunadai.ui.personal.LoginActivity;
import com.app.qunadai.utils.DataManager;
import com.app.qunadai.utils.DoubleClickExitHelper;

/**
 * Main screen: four tabs (home, loans, income, me); all but home need a logged-in user.
 */
public class MainActivity extends BaseActivity implements IBtnCallListener,
		RadioGroup.OnCheckedChangeListener {

	private RadioGroup radioGroup;
	private DoubleClickExitHelper exitHelper;
	/** The tab whose fragment is shown, 0 before the first. */
	private int current;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_main;
	}

	@Override
	public void initView() {
		exitHelper = new DoubleClickExitHelper(this);
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		radioGroup.setOnCheckedChangeListener(this);
		// This check goes through onCheckedChanged, which shows the home fragment because current
		// is still 0.
		radioGroup.check(R.id.tab_one);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Stops a tab that is already shown from being rebuilt.
		if (checkedId == current) {
			return;
		}
		if (checkedId != R.id.tab_one && !DataManager.isLogin()) {
			AppContext.showToastShort("请先登录");
			startActivity(new Intent(this, LoginActivity.class));
			// Re-checking fires this listener again with the first tab; it equals current, so the
			// home fragment already shown stays.
			group.check(R.id.tab_one);
			return;
		}
		Fragment fragment;
		switch (checkedId) {
		case R.id.tab_two:
			fragment = new LoanFragment();
			break;
		case R.id.tab_three:
			fragment = new IncomeFragment();
			break;
		case R.id.tab_four:
			fragment = new PersonFragment();
			break;
		default:
			fragment = new MainFragment();
			break;
		}
		// Set only once a fragment is chosen, so a refused tab never becomes current.
		current = checkedId;
		getSupportFragmentManager().beginTransaction().replace(R.id.main_fragment, fragment)
				.commit();
	}

	@Override
	public void jump() {
		radioGroup.check(R.id.tab_one);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return exitHelper.onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}
}
