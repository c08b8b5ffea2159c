package com.health.yanhe.service.cmd.bean;

/** The server's weather answer for the watch: today's forecast for the place asked about. */
public class Weather {
    public WeatherBean weather;

    /**
     * Today's forecast: hours covered, temperatures, and the place's name in each language the
     * weather service writes it in (numbered as WeatherHelper's lang codes; name is the default).
     */
    public static class WeatherBean {
        public int totalHours;
        public int currentTemperature;
        public int maxTemperature;
        public int minTemperature;
        public String name;
        public String name1;
        public String name2;
        public String name3;
        public String name4;
        public String name5;
        public String name6;
        public String name7;

        public int getTotalHours() {
            return totalHours;
        }

        public int getCurrentTemperature() {
            return currentTemperature;
        }

        public int getMaxTemperature() {
            return maxTemperature;
        }

        public int getMinTemperature() {
            return minTemperature;
        }

        /** The name in weather language 1. */
        public String a() {
            return name1;
        }

        /** The name in weather language 4. */
        public String b() {
            return name4;
        }

        /** The name in weather language 3. */
        public String c() {
            return name3;
        }

        /** The name in weather language 5. */
        public String d() {
            return name5;
        }

        /** The name in weather language 6. */
        public String e() {
            return name6;
        }

        /** The name in weather language 7. */
        public String f() {
            return name7;
        }

        /** The default name. */
        public String g() {
            return name;
        }

        /** The name in weather language 2. */
        public String k() {
            return name2;
        }
    }
}
