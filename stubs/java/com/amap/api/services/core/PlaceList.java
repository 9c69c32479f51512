// Part of the AMap stand-in (not an AMap class): the small place list that the stand-in's input tips,
// reverse geocoding and location addresses search (Beijing, and the cities the centres serve: Nanjing, Suzhou,
// Hangzhou), and the straight-line (haversine) distance.
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.List;

public final class PlaceList {
    /** Within this distance of a listed place a point counts as in that place's city. */
    public static final double CITY_RADIUS = 60000;

    // name | province | city | district | street address | latitude | longitude
    private static final String[] DATA = {
        "天安门广场|北京市|北京市|东城区|东长安街|39.9033|116.3975",
        "故宫博物院|北京市|北京市|东城区|景山前街4号|39.9163|116.3972",
        "北京站|北京市|北京市|东城区|毛家湾胡同甲13号|39.9029|116.4270",
        "王府井百货大楼|北京市|北京市|东城区|王府井大街255号|39.9140|116.4105",
        "北京协和医院|北京市|北京市|东城区|帅府园1号|39.9125|116.4170",
        "北京西站|北京市|北京市|丰台区|莲花池东路118号|39.8949|116.3219",
        "三里屯太古里|北京市|北京市|朝阳区|三里屯路19号|39.9334|116.4540",
        "国贸商城|北京市|北京市|朝阳区|建国门外大街1号|39.9087|116.4590",
        "朝阳公园|北京市|北京市|朝阳区|朝阳公园南路1号|39.9440|116.4780",
        "奥林匹克公园|北京市|北京市|朝阳区|北辰东路15号|40.0020|116.3920",
        "北京大学|北京市|北京市|海淀区|颐和园路5号|39.9928|116.3055",
        "中关村广场|北京市|北京市|海淀区|中关村大街|39.9836|116.3160",
        "颐和园|北京市|北京市|海淀区|新建宫门路19号|39.9999|116.2755",
        "北京首都国际机场|北京市|北京市|顺义区|首都机场路|40.0799|116.6031",
        "新街口|江苏省|南京市|秦淮区|中山南路1号|32.0419|118.7844",
        "夫子庙|江苏省|南京市|秦淮区|贡院街152号|32.0208|118.7889",
        "南京站|江苏省|南京市|玄武区|龙蟠路111号|32.0892|118.7975",
        "玄武湖公园|江苏省|南京市|玄武区|玄武巷1号|32.0741|118.7962",
        "中山陵|江苏省|南京市|玄武区|石象路7号|32.0637|118.8485",
        "南京南站|江苏省|南京市|雨花台区|玉兰路98号|31.9686|118.7977",
        "苏州站|江苏省|苏州市|姑苏区|苏站路27号|31.3303|120.6107",
        "拙政园|江苏省|苏州市|姑苏区|东北街178号|31.3239|120.6264",
        "观前街|江苏省|苏州市|姑苏区|观前街|31.3113|120.6243",
        "苏州新区站|江苏省|苏州市|虎丘区|长江路|31.3390|120.5395",
        "狮山公园|江苏省|苏州市|虎丘区|狮山路|31.2960|120.5640",
        "杭州站|浙江省|杭州市|上城区|环城东路1号|30.2432|120.1827",
        "杭州东站|浙江省|杭州市|上城区|天城路1号|30.2906|120.2127",
        "湖滨步行街|浙江省|杭州市|上城区|东坡路|30.2580|120.1640",
        "断桥残雪|浙江省|杭州市|西湖区|北山街|30.2594|120.1518",
        "灵隐寺|浙江省|杭州市|西湖区|法云弄1号|30.2408|120.1010",
        "浙江大学紫金港校区|浙江省|杭州市|西湖区|余杭塘路866号|30.3050|120.0865",
    };

    public static final List<Place> PLACES = new ArrayList<>();

    static {
        for (String line : DATA) {
            String[] f = line.split("\\|");
            PLACES.add(new Place(f[0], f[1], f[2], f[3], f[4], Double.parseDouble(f[5]), Double.parseDouble(f[6])));
        }
    }

    private PlaceList() {
    }

    public static final class Place {
        public final String name, province, city, district, street;
        public final LatLonPoint point;

        Place(String name, String province, String city, String district, String street, double lat, double lng) {
            this.name = name;
            this.province = province;
            this.city = city;
            this.district = district;
            this.street = street;
            this.point = new LatLonPoint(lat, lng);
        }

        /** Province (when it is not the city itself), city and district, e.g. "北京市东城区". */
        public String area() {
            return (province.equals(city) ? "" : province) + city + district;
        }

        public String address() {
            return area() + street;
        }
    }

    /** The listed place nearest to the point, or null when none lies within radius metres. */
    public static Place nearest(double lat, double lng, double radius) {
        Place best = null;
        double bestDistance = radius;
        for (Place place : PLACES) {
            double d = distance(lat, lng, place.point.getLatitude(), place.point.getLongitude());
            if (d <= bestDistance) {
                best = place;
                bestDistance = d;
            }
        }
        return best;
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }
}
