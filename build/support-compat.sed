# Rewrites of the support library's res copies (uCrop's appcompat-v7), which lie beside AndroidX's: same names.
# its attrs with enum or flag values are AndroidX's too, and aapt v1 refuses a second definition: keep a reference
s|<attr (format="[^"]*" )?name="([^"]*)">|<attr name="\2"/>|g
/^[[:space:]]*<(enum|flag) [^>]*\/>[[:space:]]*$/d
s|^[[:space:]]*</attr>||
# its layouts name its own classes (android.support.v7.*), so they keep their own names, prefixed (see android-res.sh)
s|@layout/|@layout/support_|g
