// Stand-in for the AppLovin MAX SDK, not rebuilt here: there is no ad server.
package com.applovin.mediation;

public interface MaxError {
}
