/*
 * Shows a weather card in a list. The constructor inflates the card layout, and bindView decides
 * from the bound item whether to hide the card or show it. When shown, it requests today's and
 * tomorrow's weather and fills the icon and text views once a successful reply arrives. The click
 * handler that opens the reply's link is attached only after such a reply.
 */
package net.duohuo.magappx.common.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.dataview.model.WeatherItem;

public class WeatherDataView extends DataView<Object> {

    @BindView(R.id.weathericon)
    FrescoImageView weathericonV;

    @BindView(R.id.todaytemperture)
    TextView todaytempertureV;

    @BindView(R.id.city)
    TextView cityV;

    @BindView(R.id.todaydes)
    TextView todaydesV;

    @BindView(R.id.tomorrowtemperture)
    TextView tomorrowtempertureV;

    @BindView(R.id.tomorrowdes)
    TextView tomorrowdesV;

    @BindView(R.id.weatherlayout)
    View weatherlayoutV;

    @BindView(R.id.blank)
    View blankV;

    @BindView(R.id.list_line)
    View listLineV;

    LayoutInflater inflater;

    public WeatherDataView(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
        // Inflated with a null parent, so the root layout parameters from the layout file are not
        // applied at this point.
        setView(inflater.inflate(R.layout.common_weather_layout, null));
    }

    @Override
    public void bindView(Object obj) {
        // Any argument that is not a WeatherItem, null included, is handled like a missing item
        // and hides the card.
        WeatherItem weatherItem = null;
        if (obj != null && obj instanceof WeatherItem) {
            weatherItem = (WeatherItem) obj;
        }

        if (weatherItem == null) {
            weatherlayoutV.setVisibility(View.GONE);
        } else if (!weatherItem.show) {
            weatherlayoutV.setVisibility(View.GONE);
        } else {
            // topBlank "1" shows the blank spacer and hides the divider line, "2" does the
            // reverse; any other value leaves both views at their previous visibility.
            if ("1".equals(weatherItem.topBlank)) {
                blankV.setVisibility(View.VISIBLE);
                listLineV.setVisibility(View.GONE);
            } else if ("2".equals(weatherItem.topBlank)) {
                blankV.setVisibility(View.GONE);
                listLineV.setVisibility(View.VISIBLE);
            }

            // A new request is sent on every bind, with the progress indicator turned off so the
            // card loads without a dialog.
            Net net = Net.url("https://app.example/mag/index/v1/Index/getIndexWeather");
            net.showProgress(false);
            net.get(new Task<Result>() {
                @Override
                public void onResult(Result result) {
                    // On a failed result nothing is changed, so the views keep whatever they
                    // showed before.
                    if (result.success()) {
                        final JSONObject data = result.getData();
                        JSONObject todayJo = data.getJSONObject("today");
                        JSONObject tomorrowJo = data.getJSONObject("tomorrow");

                        // Today and tomorrow are applied independently; a missing object leaves
                        // its views untouched, and the icon load is given the default weather
                        // drawable.
                        if (todayJo != null) {
                            weathericonV.loadView(todayJo.getString("icon"), R.drawable.weather_icon_default);
                            todaytempertureV.setText(todayJo.getString("temperature"));
                            cityV.setText(todayJo.getString("currentCity"));
                            todaydesV.setText(todayJo.getString("weather"));
                        }

                        if (tomorrowJo != null) {
                            tomorrowtempertureV.setText(tomorrowJo.getString("temperature"));
                            tomorrowdesV.setText(tomorrowJo.getString("weather"));
                        }

                        // The link is read from the captured data object when the card is tapped,
                        // and opened through UrlScheme with this view's context.
                        weatherlayoutV.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UrlScheme.toUrl(context, data.getString("link"));
                            }
                        });
                    }
                }
            });
        }
    }
}
