/*
 * Builds one row of a post form from a JSON field description, and later reads its value back and
 * validates it. The constructor picks the row's behavior from the field type. Free-text types get
 * an inline editor. Picker types (select, radio, checkbox, calendar, textarea) get a read-only
 * text view whose click opens a sheet, dialog or separate screen. Picked results land either
 * directly in a listener or through onActivityResult. The content view's text holds what the user
 * sees, and its tag holds the submitted value when one is set. getValue prefers the tag, and
 * validate checks that value against required, length, range and prefix rules.
 */
package net.duohuo.magappx.common.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.forum.FormCheckBoxActivity;
import net.duohuo.magappx.circle.forum.ThreadPostActivity;
import net.duohuo.magappx.circle.forum.ThreadSelectActivity;
import net.duohuo.magappx.common.comp.picpick.PicUploadLayout;
import net.duohuo.magappx.common.dataview.model.ActionItem;
import net.duohuo.magappx.main.user.SimpleEditActivity;

public class FormFieldView {

    /**
     * Contract the hosting screen fulfils: it receives the field that is being edited and exposes
     * the Activity used to show dialogs and launch screens.
     */
    public  interface FormActivity{
        public void setCurrentField(FormFieldView fieldView);
        public void setPicupload(PicUploadLayout picUploadLayout);
        public Activity getActivity();
    }



    /**
     * Result of validate: it starts out valid with an empty message, and a failing check
     * overwrites both.
     */
    public class ValidateInfo{
        public Boolean validate=true;
        public String msg="";
    }

    String title;
    boolean requrie = false;

    List<ActionItem> actionItems = new ArrayList<ActionItem>();
    /**
     * Choice objects carrying a magapp_check flag; they are passed to the checkbox picker and
     * replaced by the picker's returned array.
     */
    JSONArray checkArr = new JSONArray(); // 多选框数据
    /**
     * Integer values of the checked choices; after a checkbox result this array becomes the
     * content view's tag and so the field's value.
     */
    private JSONArray checkUpLoadJsonArr = new JSONArray(); // 多选框上传的数组数据
    List<ActionItem> actionItem = new ArrayList<ActionItem>();
    /**
     * Stays true until listChildren finds a choice with nested children; after that, select opens
     * a separate screen instead of an action sheet.
     */
    boolean isShowActionSheet = true;

    String type;
    String name; //字段名称
    private String key;
    ViewGroup viewGroup;
    TextView contentV;
    String description;
    /**
     * Zero means no length limit, because validate only checks when this is greater than zero.
     */
    int maxlength;

    /**
     * With minnum this bounds number and range input; while the two are equal (both default to
     * zero) no range check runs.
     */
    int maxnum;
    int minnum;

    ThreadPostActivity activity;
    /**
     * The field's optionid becomes name and its key becomes key. The remaining keys configure the
     * inflated row, which is appended to parent right away.
     */
    public FormFieldView(ThreadPostActivity ac,LinearLayout parent,JSONObject jo) {
        this.activity=ac;
        type=jo.getString("type");
        name=jo.getString("optionid");
        key=jo.getString("key");
        // An image field inflates nothing, so viewGroup and contentV stay null and getValue
        // returns null for it.
        if(!type.equals("image")){
            viewGroup= (ViewGroup) LayoutInflater.from(ac.getActivity()).inflate(R.layout.form_text,null);
            contentV= (TextView) viewGroup.findViewById(R.id.content);
            parent.addView(viewGroup);
            //text and number type
            if(type.equals("text")||type.equals("number")
                    ||type.equals("range")
                    ||type.equals("url")
                    ||type.equals("email")){
                // editable must run before text and hint, because it decides which of the two
                // views contentV points to.
                editable(true);
                String defv=jo.getString("defaultvalue");
                text(defv);
                if(type.equals("url")){
                    if(TextUtils.isEmpty(defv)){
                        contentV.setText("http://");
                    }
                }

                // The arrow indicator is hidden for typed fields and shown for picker fields in
                // the else branch.
                array(false);
            }else{
                editable(false);
                array(true);
            }

            requrie(SafeJsonUtil.getBoolean(jo,"required"));
            title(jo.getString("title"));
            description=jo.getString("description");
            hint(description);


            // The limit is read only when the key is present, so a missing maxlength keeps the
            // zero meaning no limit.
            if(jo.containsKey("maxlength"))
                maxlength=jo.getInteger("maxlength");


            // The default value is matched against each choice's id. On a match the choice's name
            // is shown and the default is kept as the tag, so getValue returns the id rather than
            // the label.
            if(type.equals("select")){
                JSONArray choices=jo.getJSONArray("choices");
                select(jo.getJSONArray("choices"));
                String defvalue=jo.getString("defaultvalue");
                if(!TextUtils.isEmpty(defvalue)){
                    for(int i=0;i<choices.size();i++){
                        JSONObject item=choices.getJSONObject(i);
                        String id=item.getString("id");
                        if(id.equals(defvalue)){
                            text(item.getString("name"));
                            contentV.setTag(defvalue);
                        }
                    }
                }
            }
            // Same default handling as select, but clicking opens an action sheet built from
            // setRadio.
            if("radio".equals(type)){
                JSONArray choices=jo.getJSONArray("choices");
                setRadio(jo.getJSONArray("choices"));
                String defvalue=jo.getString("defaultvalue");
                if(!TextUtils.isEmpty(defvalue)){
                    for(int i=0;i<choices.size();i++){
                        JSONObject item=choices.getJSONObject(i);
                        String id=item.getString("id");
                        if(id.equals(defvalue)){
                            text(item.getString("name"));
                            contentV.setTag(defvalue);
                        }
                    }
                }
            }

            if(type.equals("number")||type.equals("range")){
                contentV.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
            if(type.equals("calendar")){
                String defv=jo.getString("defaultvalue");
                text(defv);
                calendar();
            }
            // Checkbox rows open a separate picker screen. The default value is a comma-separated
            // list of choice ids.
            if(type.equals("checkbox")){
                //多选框
                JSONArray choicesArray=jo.getJSONArray("choices");	//获取所有的选项
                checkbox(jo.getString("title"),choicesArray);
                String defaultvalue = "";
                if(jo.containsKey("defaultvalue")){
                    defaultvalue = jo.getString("defaultvalue");		//获取所有的已勾选的选项
                }

                // The raw default string becomes the tag, so getValue returns that string until a
                // picker result replaces the tag with a JSONArray.
                contentV.setTag(defaultvalue);
                String names = "";
                if(!TextUtils.isEmpty(defaultvalue)){
                    // Each default id is compared with every choice id; a match is flagged checked
                    // and its name appended. For example, default "2,5" with choices 2=A and 5=B
                    // shows "A,B".
                    String[] ids=defaultvalue.split(",");
                    if(ids!=null){
                        for(int i=0;i<ids.length;i++){
                            String id=ids[i];
                            for(int j=0;j<jo.getJSONArray("choices").size();j++){
                                JSONObject choice=choicesArray.getJSONObject(j);
                                if(id.equals(choice.getString("id"))){
                                    choice.put("magapp_check",true);
                                    if(names.length()>0){
                                        names+=",";
                                    }
                                    names+=choice.getString("name");
                                }
                            }

                        }
                    }
                }
                contentV.setText(names);
            }

            if(type.equals("textarea")){
                String defvalue=jo.getString("defaultvalue");
                text(defvalue);
                textarea();
            }
            // The unit label shown beside the value comes straight from the unit key.
            TextView uintV= (TextView) viewGroup.findViewById(R.id.formunit);
            uintV.setText(jo.getString("unit"));

            // Both bounds are read only when present and are used by validate for number and range
            // fields.
            if(jo.containsKey("maxnum"))
                maxnum=jo.getInteger("maxnum");

            if(jo.containsKey("minnum"))
                minnum=jo.getInteger("minnum");

        }
    }

    // 设置单选的数据
    private void setRadio(JSONArray items){

        // A null or empty choice list leaves the row without a click listener.
        if(items==null||items.size()==0) return ;
        // The listener captures the shared actionItems list that buildChoice refills.
        final List<ActionItem> actionItems=buildChoice(items);
        viewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host is told which field is active before the sheet opens, and the keyboard
                // is hidden so it does not cover the sheet.
                setCurrent();
                IUtil.hideSoftInput(contentV);
                ActionSheet sheet=new ActionSheet(activity.getActivity());
                sheet.setItems(actionItems);
                sheet.setOnActionClickListener(new ActionSheet.OnActionClickListener<ActionItem>() {
                    @Override
                    public void onAction(ActionItem item) {
                        contentV.setText(item.getName());
                        // The chosen item's value becomes the tag and therefore what getValue
                        // returns; the visible text is only its name.
                        contentV.setTag(item.getValue());
                    }
                });
                sheet.show(activity.getActivity());
            }
        });
    }

    /**
     * Clears and refills the actionItems field, then returns that same list. Each item's label
     * comes from "name" and its submitted value from "value".
     */
    private List<ActionItem> buildChoice(JSONArray items){
        actionItems.clear();
        for(int i=0;i<items.size();i++){
            ActionItem actionItem=new ActionItem();
            JSONObject jsonObject=items.getJSONObject(i);
            actionItem.setName(jsonObject.getString("name"));
            actionItem.setValue(jsonObject.getString("value"));
            actionItems.add(actionItem);
        }
        return actionItems;
    }

    /** 设置多选框的数据 */
    public void checkbox(final String title, JSONArray items) {
        // Seeds checkArr from the choices before any click, so the picker receives every choice
        // with a flag.
        buildChecked(items);
        viewGroup.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setCurrent();
                IUtil.hideSoftInput(contentV);
                // checkArr is passed as both the item list and the checked state, since each
                // element carries its own magapp_check flag.
                Intent it = new Intent(activity.getActivity(), FormCheckBoxActivity.class);
                it.putExtra("items", checkArr.toJSONString());// 默认选择的条目
                it.putExtra("title", title);
                it.putExtra("checkeds", checkArr.toJSONString());
                // The result comes back to onActivityResult, which picks its branch by this
                // field's type rather than by the request code 4103.
                activity.getActivity().startActivityForResult(it, 4103);
            }
        });

    }

    /**
     * Appends every choice to checkArr. Choices without a magapp_check key get it set to false, so
     * the picker always finds a flag.
     */
    private JSONArray buildChecked(JSONArray array){
       for(int i=0;i<array.size();i++){
           JSONObject jsonObject=array.getJSONObject(i);
           if(jsonObject.containsKey("magapp_check")){
               checkArr.add(jsonObject);
           }else{
               jsonObject.put("magapp_check",false);
               checkArr.add(jsonObject);
           }
       }
        return  checkArr;
    }


    /**
     * Hands this field to the host as the one currently being edited before an editor or picker is
     * launched.
     */
    public void setCurrent(){
        activity.setCurrentField(this);
    }

    public void textarea() {
        viewGroup.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setCurrent();
                IUtil.hideSoftInput(contentV);
                // The current text is passed in as the starting content, with description as the
                // hint and at least three lines; the edited text returns through onActivityResult.
                Intent it=new Intent(activity.getActivity(), SimpleEditActivity.class);
                it.putExtra("hint",description);
                it.putExtra("content",contentV.getText().toString());
                it.putExtra("minlines", 3);
                it.putExtra("title",title);
                activity.getActivity().startActivityForResult(it, 4103);

            }
        });
    }

    public void calendar() {

        viewGroup.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                IUtil.hideSoftInput(contentV);
                // The picker starts on today's date unless the current value parses as yyyy-MM-dd;
                // a parse failure also falls back to today.
                Calendar cal = Calendar.getInstance();
                Object object = getValue();
                if (object instanceof String) {
                    String val = (String) object;
                    if (!TextUtils.isEmpty(val)) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            cal.setTime(format.parse(val));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    DatePickerDialog datePickerDialog = new DatePickerDialog(activity.getActivity(),
                            AlertDialog.THEME_HOLO_LIGHT,
                            new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                    // DatePicker months count from zero, hence the +1. Parts are
                                    // not zero-padded, so month index 2 and day 5 give "-3-5".
                                    // Only the text is set, so getValue reads it back.
                                    String calendar = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                                    contentV.setText(calendar);
                                }
                            }
                            , cal.get(Calendar.YEAR)
                            , cal.get(Calendar.MONTH)
                            , cal.get(Calendar.DATE)
                    );
                    datePickerDialog.show();
                }
            }
        });
    }

    // 结果的返回
    public void onActivityResult(int request,int result,Intent data){


        // Only RESULT_OK results are handled; a cancelled editor leaves the field unchanged.
        if (result == Activity.RESULT_OK) {
            if("checkbox".equals(type)){
                String names = "";
                // The picker returns the whole choice array with updated magapp_check flags as a
                // JSON string. The upload array is cleared and rebuilt only when this extra is
                // non-empty.
                String array  = data.getStringExtra("result_checked");
                if(!TextUtils.isEmpty(array)){
                    checkUpLoadJsonArr.clear();
                    JSONArray jsonArr = JSONArray.parseArray(array);
                    // Keeping the returned array makes the next picker launch start from the
                    // current selection.
                    checkArr = jsonArr;
                    for(int i =0;i< jsonArr.size();i++){
                        JSONObject jsonObject = jsonArr.getJSONObject(i);
                        // Reading stops at the first null element.
                        if(jsonObject == null){
                            break;
                        }
                        boolean isChecked = SafeJsonUtil.getBoolean(jsonObject,"magapp_check");
                        if(isChecked){
                            String value = jsonObject.getString("value");
                            // Checked values must be integer strings, because parseInt throws on
                            // anything else.
                            checkUpLoadJsonArr.add(Integer.parseInt(value));
                            names += jsonObject.getString("name") + ",";
                        }
                    }
                }

                // Names are built with a trailing comma. For example, checked A (value "1") and C
                // (value "3") give "A,C," here, then the text "A,C" and the tag [1,3].
                if(!TextUtils.isEmpty(names)){
                    // 去掉末尾的逗号
                    names=names.substring(0,names.length()-1);
                }
                contentV.setText(names);
                contentV.setTag(checkUpLoadJsonArr);
            }

            if("textarea".equals(type)){
                String text=data.getStringExtra("content");
                contentV.setText(text);
            }
            // The child-list screen returns the chosen entry as a JSON object whose name is
            // displayed and whose value becomes the tag.
            if("select".equals(type)){
                String text = data.getStringExtra("result_children");
                JSONObject jsonObject=JSON.parseObject(text);
                contentV.setText(jsonObject.getString("name"));
                contentV.setTag(jsonObject.getString("value"));
            }

        }
     }

    // 子类列表的判断 是否有子类列表
    public void listChildren(JSONArray array){
        // Sets isShowActionSheet to false as soon as any choice has a children key; nothing here
        // sets it back to true.
        for(int i=0;i<array.size();i++){
            JSONObject jsonObject=array.getJSONObject(i);
            if(jsonObject.containsKey("children")){// 说明有子类列表
                isShowActionSheet=false;
                break;
            }else{
                continue;
            }
        }
    }


    public void select(final JSONArray items) {
        if(items==null||items.size()==0) return ;
        listChildren(items);// 判断有没有子类列表
        // Action-sheet items are built only for flat choice lists; nested lists are handed whole
        // to the selection screen.
        if(isShowActionSheet==true ){
           actionItems = buildChoice(items);
        }
        viewGroup.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(isShowActionSheet){
                    setCurrent();
                    IUtil.hideSoftInput(contentV);
                    ActionSheet sheet=new ActionSheet(activity.getActivity());
                    sheet.setListItems(actionItems);
                    sheet.setOnActionClickListener(new ActionSheet.OnActionClickListener<ActionItem>() {
                        @Override
                        public void onAction(ActionItem item) {
                            contentV.setText(item.getName());
                            contentV.setTag(item.getValue());
                        }
                    });
                    sheet.show(activity.getActivity());
                }else{
                    setCurrent();
                    // Nested choices are sent as JSON to the selection screen, and its result
                    // arrives in the select branch of onActivityResult.
                    Intent it = new Intent(activity, ThreadSelectActivity.class);
                    it.putExtra("choice", items.toJSONString());
                    activity.startActivityForResult(it,4103);
                }
            }
        });
    }
    // text 如果 object 有值的话则写入 object

    public Object getValue() {
        // Null only for image fields, which have no content view.
        if(contentV==null) return null;
        Object object = contentV.getTag();

        // A String tag (a select, radio or checkbox id) wins over the visible text. A JSONArray
        // tag (checked checkbox values) is returned as is. Otherwise the trimmed visible text is
        // the value.
        if (object instanceof String) {
            String val=(String)object;
            return TextUtils.isEmpty(val)?"":val;
        } else if (object instanceof JSONArray&&object!=null) {
            return object;
        } else {
            return contentV.getText().toString()==null? "" : contentV.getText().toString().trim();
        }
    }

    /** 获取该ＶＩｅｗ对应的字段对应的字段名称 */
    public String geName() {
        return name;
    }

    public String getKey() {
        return key;
    }

    /** 验证字段 */
    public ValidateInfo validate(){
        // Only String and JSONArray values are checked, so an image field's null value always
        // passes. The required check runs first, and the type-specific checks run only on
        // non-empty strings within maxlength.
        ValidateInfo info=new ValidateInfo();
        Object object = getValue();
        if (object instanceof String) {
            String val=(String)object;
            if(requrie&&TextUtils.isEmpty(val)){
                info.validate=false;
                info.msg=title+"不可为空";
            }else {
                if(!TextUtils.isEmpty(val)){
                    if(maxlength>0&&val.length()>maxlength){
                        info.validate=false;
                        info.msg=title+"的长度不可超过"+maxlength;
                    }else{
                        if("number".equals(type)||"range".equals(type)){
                            try {
                                long valnum=Long.parseLong(val);
                                // Example: with minnum 1 and maxnum 10, "12" fails with the range
                                // message. Non-numeric text such as "abc" fails in the catch with
                                // the generic input-error message.
                                if(maxnum!=minnum&&(valnum<minnum||valnum>maxnum)){
                                    info.validate=false;
                                    info.msg=title+"的范围是"+minnum+"到"+maxnum;
                                }
                            }catch (Exception e){
                                info.validate=false;
                                info.msg="输入有误,请您仔细检查";
                            }

                        }
                        if("url".equals(type)){//是网址
                            if(!val.startsWith("http://")){
                                info.validate=false;
                                info.msg=title+"为网址,需要以http://开头";
                            }
                        }
                        if("email".equals(type)){//邮箱 暂时不验证
                        }
                    }

                }
            }
        } else if (object instanceof JSONArray) {
            JSONArray val=(JSONArray)object;
            // A checkbox result with nothing checked is an empty array, which fails only when the
            // field is required.
            if (requrie&&(val==null||val.size()==0)) {
                info.validate=false;
                info.msg=title+"不可为空";
            }
        }

        return info;
    }

    public void requrie(Boolean requrie) {
        // INVISIBLE rather than GONE keeps the marker's space, so titles line up across rows.
        viewGroup.findViewById(R.id.requrie).setVisibility(requrie  ? View.VISIBLE: View.INVISIBLE);
        this.requrie=requrie;
    }

    public void title(String title) {
        TextView titleV= (TextView) viewGroup.findViewById(net.duohuo.core.R.id.title);
        titleV.setText(title);
        this.title=title;

    }

    public void hint(String hint) {
        contentV.setHint(hint);
    }

    public void text(String text) {
        contentV.setText(text);
    }


    /**
     * The layout holds both a read-only TextView and an EditText. The chosen one becomes contentV
     * and the other is removed from layout with GONE.
     */
    public void editable(Boolean editable){
        TextView av= (TextView) viewGroup.findViewById(R.id.content);
        EditText bv= (EditText) viewGroup.findViewById(R.id.contentedit);

        if(!editable){
            contentV=av;
            bv.setVisibility(View.GONE);
        }else{
            contentV=bv;
            av.setVisibility(View.GONE);
        }

    }

    public void array(Boolean array) {
        // The arrow uses INVISIBLE when hidden, keeping its space in the row.
        viewGroup.findViewById(R.id.array).setVisibility(array  ? View.VISIBLE: View.INVISIBLE);
    }





}
