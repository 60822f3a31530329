// Stands for Tencent qcloud's QCloudCredentialProvider (obfuscated name as the code spells it): gives
// the credentials for signing requests.
package com.tencent.qcloud.core.auth;

public interface OooO0o_2 {
    OooO_2 getCredentials();
}
