/*
 * Stores a subclass's fields as JSON in SharedPreferences named after its runtime class, keyed by
 * account name and optionally encrypted. load fills this object from the stored entry, commit
 * writes it back together with the account name, reset commits default values under the same
 * account, and clear wipes the whole file.
 */
package net.duohuo.core.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import net.duohuo.core.Const;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.ioc.IocContainer;

/**
 * 快速存储模型
 *
 */
@SuppressLint("ParcelCreator")
public class Preference implements Parcelable{
    private static final String preference_def_account = "account_def";
    private String preferenceAccount;

    /**
     * Set this before load or commit; a value written encrypted can only be parsed when load also
     * has it set.
     */
    public boolean encrypt = false;

    public String getPreferenceAccount() {
        return preferenceAccount;
    }


    public void setPreferenceAccount(String preferenceAccount) {
        this.preferenceAccount = preferenceAccount;
    }

    /**
     * 载入偏好缓存
     *
     * @return
     */
    public Preference load() {
        Context context = IocContainer.getShare().getApplicationContext();
        SharedPreferences p = context.getSharedPreferences(getClass().getName(), Context.MODE_PRIVATE);
        if (TextUtils.isEmpty(preferenceAccount)) {
            // An empty account falls back to the name last committed, or "account_def" if none
            // was.
            preferenceAccount = p.getString("preferenceAccount", preference_def_account);
        }
        if (!TextUtils.isEmpty(preferenceAccount)) {
            String json = p.getString(preferenceAccount, "");
            if (encrypt) {
                try {
                    // If decryption throws, the stored string is parsed unchanged.
                    json = StrUtil.decrypt(json, StrUtil.md5(Const.appEncryptKey + Ioc.getApplicationContext().getPackageName()));
                } catch (Exception e) {
                }
            }
            Preference preference = JSON.parseObject(json, getClass());
            if (preference != null) {
                BeanUtil.copyBeanWithOutNull(this, preference);
            }
        }
        return this;
    }

    /**
     * 存储数据到偏好
     *
     * @return
     */
    public Preference commit() {
        Context context = IocContainer.getShare().getApplicationContext();
        SharedPreferences p = context.getSharedPreferences(getClass().getName(), Context.MODE_PRIVATE);
        String json = JSON.toJSONString(this);
        if (encrypt) {
            try {
                // If encryption throws, the JSON is stored unencrypted.
                json = StrUtil.encrypt(json, StrUtil.md5(Const.appEncryptKey + Ioc.getApplicationContext().getPackageName()));
            } catch (Exception e) {
            }
        }
        // The account name is saved alongside its data so that a later load with no account set
        // finds it.
        p.edit().putString(preferenceAccount, json).putString("preferenceAccount", preferenceAccount).apply();
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * 重置
     */
    public void reset() {
        // Kept aside and restored afterwards, so the defaults are committed under the same
        // account.
        String mAccount = this.preferenceAccount;
        Context context = IocContainer.getShare().getApplicationContext();
        SharedPreferences p = context.getSharedPreferences(getClass().getName(), Context.MODE_PRIVATE);
        Preference preference = null;
        try {
            // Needs an accessible no-argument constructor; if creation fails, the current values
            // are committed unchanged.
            preference = getClass().newInstance();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        if (preference != null) {
            BeanUtil.copyBean(this, preference);
        }
        this.preferenceAccount = mAccount;
        commit();
    }

    /**
     * 清空偏好所有内容
     */
    public void clear() {
        SharedPreferences p = IocContainer.getShare().getApplicationContext().getSharedPreferences(getClass().getName(), Context.MODE_PRIVATE);
        // Removes every account's entry and the stored account name, not just the current one.
        p.edit().clear().apply();
    }

}
