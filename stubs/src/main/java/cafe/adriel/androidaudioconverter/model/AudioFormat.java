/* Stand-in for AndroidAudioConverter's target formats (only the one the app converts to). */
package cafe.adriel.androidaudioconverter.model;

public enum AudioFormat {
    MP3;

    public String getFormat() {
        return name().toLowerCase();
    }
}
