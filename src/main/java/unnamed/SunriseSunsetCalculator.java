/*
 * Computes sunrise and sunset in epoch milliseconds for a date and location from solar-position
 * formulas and records whether that instant is in daylight; the results stay in the fields of one
 * lazily created shared instance and are read after computeSunriseSunset.
 */
package unnamed;

public class SunriseSunsetCalculator {

    public static SunriseSunsetCalculator instance;
    public long sunset;
    public long sunrise;

    /** 0 while the sun is up, 1 otherwise. */
    public int polarState;

    public static SunriseSunsetCalculator getInstance() {
        if (instance == null) {
            instance = new SunriseSunsetCalculator();
        }
        return instance;
    }

    /**
     * Computes sunrise and sunset around the given time for the given location.
     * Both are set to -1 when the sun does not rise or set on that day.
     */
    public void computeSunriseSunset(long date, double latitude, double longitude) {
        float days = (date - 946728000000L) / 8.64E7f;
        float meanAnomaly = (0.01720197f * days) + 6.24006f;
        double anomaly = meanAnomaly;
        double eclipticLongitude = Math.sin(anomaly) * 0.03341960161924362d + anomaly
                + Math.sin(2.0f * meanAnomaly) * 3.4906598739326E-4d
                + Math.sin(meanAnomaly * 3.0f) * 5.236000106378924E-6d + 1.796593063d + 3.141592653589793d;
        double longitudeOffset = -longitude / 360.0d;
        double solarTransit = Math.round(days - 9.0E-4f - longitudeOffset) + 9.0E-4f + longitudeOffset
                + Math.sin(anomaly) * 0.0053d + Math.sin(2.0d * eclipticLongitude) * -0.0069d;
        double declination = Math.asin(Math.sin(eclipticLongitude) * Math.sin(0.4092797040939331d));
        double latitudeRad = 0.01745329238474369d * latitude;
        double cosHourAngle = (Math.sin(-0.10471975803375244d) - Math.sin(latitudeRad) * Math.sin(declination))
                / (Math.cos(latitudeRad) * Math.cos(declination));
        // The sun never crosses the horizon that day: 1 or more means it stays down all day and -1
        // or less means it stays up; both cases leave sunrise and sunset at -1.
        if (cosHourAngle >= 1.0d) {
            this.polarState = 1;
        } else if (cosHourAngle <= -1.0d) {
            this.polarState = 0;
        } else {
            // Dividing by 2π turns the hour angle into a fraction of a day; for example, acos of 0
            // is π/2, giving 0.25, so rise and set fall six hours either side of transit.
            double hourAngle = (float) (Math.acos(cosHourAngle) / 6.283185307179586d);
            this.sunset = Math.round((solarTransit + hourAngle) * 8.64E7d) + 946728000000L;
            this.sunrise = Math.round((solarTransit - hourAngle) * 8.64E7d) + 946728000000L;
            // Strict comparisons mean an instant exactly at sunrise or sunset counts as not
            // daylight.
            if (this.sunrise < date && this.sunset > date) {
                this.polarState = 0;
            } else {
                this.polarState = 1;
            }
            return;
        }
        this.sunset = -1;
        this.sunrise = -1;
    }
}
