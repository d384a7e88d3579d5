/*
 * Shows the merchant home screen, which is opened through the merchantHome scheme, and moves on to
 * the card record screen when the card record row is tapped.
 */
package net.duohuo.magappx.main.user;

import android.os.Bundle;

import butterknife.OnClick;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;

@SchemeName("merchantHome")
public class MerchantHomeActivity extends MagBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_merchant_home);
		setTitle("商家主页");
	}

	@OnClick(R.id.cardRecordLayout)
	public void cardRecordLayoutClick(){
		// Builds the cardRecord scheme route from this activity and starts it with go().
		UrlSchemeProxy.cardRecord(this).go();
	}
}
