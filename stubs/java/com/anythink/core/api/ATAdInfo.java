// Stand-in for the AnyThink (TopOn) ad SDK, which is not served: no ad is ever available.
package com.anythink.core.api;

public class ATAdInfo {
}
