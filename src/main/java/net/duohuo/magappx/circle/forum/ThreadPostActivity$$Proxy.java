/*
 * Fills ThreadPostActivity's fields before use: FileUploader and SiteConfig come from Ioc. Eight
 * string extras follow, each read from its exact key and otherwise from the key passed through
 * StrUtil.camel2Underline. showSort and jumpTo fall back to "false" when missing or empty. typeId,
 * name, circleId, fid, predata and sortId may stay null. The event hooks are empty, so nothing is
 * subscribed.
 */
package net.duohuo.magappx.circle.forum;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.StrUtil;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.common.service.file.FileUploader;

public class ThreadPostActivity$$Proxy implements IProxy<ThreadPostActivity> {

  @Override
    public void inject(Context context, final ThreadPostActivity target) {
    target.fileUploader = Ioc.get(context,FileUploader.class);
    target.siteConfig = Ioc.get(context,SiteConfig.class);
    if (target.getIntent().hasExtra("showSort")) {
      target.showSort = target.getIntent().getStringExtra("showSort");
    }else {
      target.showSort = target.getIntent().getStringExtra(StrUtil.camel2Underline("showSort"));
    }
    // An absent or empty value becomes the string "false" rather than a boolean, so readers must
    // compare text.
    if(target.showSort == null ||target.showSort.length() ==0){
      target.showSort = "false";
    }
    if (target.getIntent().hasExtra("typeId")) {
      target.typeId = target.getIntent().getStringExtra("typeId");
    }else {
      target.typeId = target.getIntent().getStringExtra(StrUtil.camel2Underline("typeId"));
    }
    if (target.getIntent().hasExtra("jumpTo")) {
      target.jumpTo = target.getIntent().getStringExtra("jumpTo");
    }else {
      target.jumpTo = target.getIntent().getStringExtra(StrUtil.camel2Underline("jumpTo"));
    }
    // jumpTo follows the same rule as showSort: absent or empty gives "false".
    if(target.jumpTo == null ||target.jumpTo.length() ==0){
      target.jumpTo = "false";
    }
    if (target.getIntent().hasExtra("name")) {
      target.name = target.getIntent().getStringExtra("name");
    }else {
      target.name = target.getIntent().getStringExtra(StrUtil.camel2Underline("name"));
    }
    if (target.getIntent().hasExtra("circleId")) {
      target.circleId = target.getIntent().getStringExtra("circleId");
    }else {
      target.circleId = target.getIntent().getStringExtra(StrUtil.camel2Underline("circleId"));
    }
    if (target.getIntent().hasExtra("fid")) {
      target.fid = target.getIntent().getStringExtra("fid");
    }else {
      target.fid = target.getIntent().getStringExtra(StrUtil.camel2Underline("fid"));
    }
    if (target.getIntent().hasExtra("predata")) {
      target.predata = target.getIntent().getStringExtra("predata");
    }else {
      target.predata = target.getIntent().getStringExtra(StrUtil.camel2Underline("predata"));
    }
    // sortId is read as a string here.
    if (target.getIntent().hasExtra("sortId")) {
      target.sortId = target.getIntent().getStringExtra("sortId");
    }else {
      target.sortId = target.getIntent().getStringExtra(StrUtil.camel2Underline("sortId"));
    }
  }

  /**
   * No events are registered, so unInjectEvent has nothing to remove.
   */
  @Override
    public void injectEvent(final ThreadPostActivity target) {
  }
  @Override
  public void unInjectEvent(final ThreadPostActivity target) {
  }
}
