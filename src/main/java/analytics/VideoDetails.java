/*
 * Destination identified only by a uid; equality and hash use uid, so a null uid makes both throw.
 */
package analytics;

public final class VideoDetails implements Destination
{
    public final String uid;
    
    public VideoDetails(final String uid) {
        this.uid = uid;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof VideoDetails) {
            final VideoDetails videoDetails = (VideoDetails)o;
            if (this.uid.equals(videoDetails.uid)) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        // Gives the same value NewsDetails gives for the same uid with isInStadiaNews false;
        // equals still tells the classes apart.
        return this.uid.hashCode() * 31 + 1237;
    }
    
    @Override
    public final String toString() {
        return androidx.work.MergedHelpers.concat("VideoDetails(uid=", this.uid, ", isInStadia=false)");
    }
}
