// Stand-in for the RongCloud IM SDK annotation MessageTag: names a content type and says whether it is kept and counted.
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    /** 存入历史记录 */
    int ISPERSISTED = 1;
    /** 计入未读数 */
    int ISCOUNTED = 2;

    String value();

    int flag() default ISCOUNTED | ISPERSISTED;
}
