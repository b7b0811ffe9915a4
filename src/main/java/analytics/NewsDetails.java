/*
 * Destination carrying a news uid and an isInStadiaNews flag, with value equality over both
 * fields.
 */
package analytics;

public final class NewsDetails implements Destination
{
    public final String uid;
    public final boolean isInStadiaNews;
    
    public NewsDetails(final String uid, final boolean isInStadiaNews) {
        this.uid = uid;
        this.isInStadiaNews = isInStadiaNews;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof NewsDetails) {
                final NewsDetails newsDetails = (NewsDetails)o;
                // uid is dereferenced directly, so a null uid makes equals and hashCode throw
                // NullPointerException.
                if (this.uid.equals(newsDetails.uid) && this.isInStadiaNews == newsDetails.isInStadiaNews) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        // The boolean maps to 1231 or 1237, as in Boolean.hashCode; for example, uid "a" (hash 97)
        // with true gives 97*31+1231 = 4238.
        return this.uid.hashCode() * 31 + (this.isInStadiaNews ? 1231 : 1237);
    }
    
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("NewsDetails(uid=");
        sb.append(this.uid);
        sb.append(", isInStadiaNews=");
        sb.append(this.isInStadiaNews);
        sb.append(")");
        return sb.toString();
    }
}
