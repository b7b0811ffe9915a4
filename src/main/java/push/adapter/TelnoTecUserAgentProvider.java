package push.adapter;

import com.telnotec.sdk.UserAgentProvider;
import com.telnotec.sdk.TelnoTec;

public final class TelnoTecUserAgentProvider implements UserAgentProvider {
    @Override // com.telnotec.sdk.UserAgentProvider
    public final String getUserAgent() {
        // Read from TelnoTec on every call, with nothing cached here.
        return TelnoTec.getUserAgent();
    }
}
