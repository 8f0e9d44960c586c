package com.qw.soul;

/**
 * 用于保存字符串id，直接拷贝AAR里面的字符串值给string，就不需要把资源拷贝过来
 *
 */
public final class R {

      /**
       * 留空，避免作为普通类被实例化
       */
      private R() {

      }

      /**
       * 字符串
       */
      public static final class string{
        /**
         * 该权限映射为拨打电话权限
         */
        public static final int permission_call = 2131624000;

        /**
         * 该权限映射为拍照权限
         */
        public static final int permission_camera = 2131624001;

        /**
         * 该权限映射为访问联系人权限
         */
        public static final int permission_contact = 2131624002;

        /**
         * 该权限映射为获取日历权限
         */
        public static final int permission_calender = 2131623999;

        /**
         * 该权限映射为获取地址位置权限
         */
        public static final int permission_location = 2131624004;

        /**
         * 该权限映射为录制语音权限
         */
        public static final int permission_microphone = 2131624005;

        /**
         * 该权限映射为访问手机信息权限
         */
        public static final int permission_phone_status = 2131624006;

        /**
         * 该权限映射为使用传感器权限
         */
        public static final int permission_sensor = 2131624007;

        /**
         * 该权限映射为发送/接收短信权限
         */
        public static final int permission_sms = 2131624008;

        /**
         * 该权限映射为读取/写入外部存储权限
         */
        public static final int permission_storage = 2131624009;

        /**
         * 未定义的权限
         */
        public static final int permission_undefined = 2131624010;

        /**
         * 跳转权限设置页面失败
         */
        public static final int permission_jump_failed = 2131624003;

        /**
         * 留空，避免被实例化
         */
        private string() {

        }
      }
}
