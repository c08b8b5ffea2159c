package app.data;

/** The watch's answer to a weather request: code picks the hourly table to send (0 to 6, any other the last). */
public final class WeatherResult {
    public int code;
}
