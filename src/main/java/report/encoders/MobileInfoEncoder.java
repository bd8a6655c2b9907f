/*
 * Writes four fields of a mobile-info object into the encoder context in a fixed order: platform
 * as an int, then version, buildVersion and jailbroken. It does this through one stateless shared
 * instance.
 */
package report.encoders;

import java.io.IOException;

import encoding.FieldDescriptor;
import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;

public final class MobileInfoEncoder implements ObjectEncoder {
    public static final MobileInfoEncoder INSTANCE = new MobileInfoEncoder();
    public static final FieldDescriptor platformDescriptor = FieldDescriptor.of("platform");
    public static final FieldDescriptor versionDescriptor = FieldDescriptor.of("version");
    public static final FieldDescriptor buildVersionDescriptor = FieldDescriptor.of("buildVersion");
    public static final FieldDescriptor jailbrokenDescriptor = FieldDescriptor.of("jailbroken");

    @Override
    public final void encode(Object obj, Object context) throws IOException {
        MobileInfo mobileInfo = (MobileInfo) obj;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        // Only MobileInfoData instances work; any other MobileInfo fails with ClassCastException,
        // and values are passed on without any null check here.
        MobileInfoData info = (MobileInfoData) mobileInfo;
        int platform = info.platform;
        encoderContext.add(platformDescriptor, platform);
        String version = info.version;
        encoderContext.add(versionDescriptor, version);
        encoderContext.add(buildVersionDescriptor, info.buildVersion);
        encoderContext.add(jailbrokenDescriptor, info.jailbroken);
    }
}
