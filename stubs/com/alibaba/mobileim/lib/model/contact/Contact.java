// Stand-in for the Alibaba IM SDK (not served on Maven Central): the SDK's contact record (only named by the app).
package com.alibaba.mobileim.lib.model.contact;

public class Contact {
}
