#!/usr/bin/env bash
# Builds the app without Gradle; Maven runs it (pom.xml) after it has resolved the libraries into target/.
#   compile.sh main  - aapt (R classes + resource package), library stand-ins, kapt, kotlinc with the
#                      Android Extensions plugin, javac, and the native-lib stand-in -> target/classes
#   compile.sh test  - the tests and the stand-in server -> target/test-classes, plus Robolectric's config
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
JAVA_HOME=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}

# the jars of a Maven class path file, AAR files left out (their classes are unpacked below)
jars() { tr ':' '\n' < "$1" | grep -v '\.aar$' | paste -sd: -; }

main() {
    # nothing to do when no input has changed since the last build
    local stamp=$( (find src/main stubs/libs stubs/native build pom.xml -type f -print0 | sort -z | xargs -0 md5sum
        echo "${EXCLUDED_SOURCES:-}") | md5sum)
    if [ -f $T/classes.stamp ] && [ "$(cat $T/classes.stamp)" = "$stamp" ]; then return; fi
    rm -f $T/classes.stamp
    rm -rf $T/classes $T/aars $T/aar-classes $T/gen $T/kapt $T/src
    mkdir -p $T/classes $T/aars $T/aar-classes $T/gen/r $T/gen/kapt $T/kapt/stubs $T/kapt/incremental $T/native

    # AARs: classes (and bundled jars) into one folder for the class paths, res/ and package names for aapt
    local res_args=() packages=()
    for aar in $T/aar-files/*.aar; do
        local d=$T/aars/$(basename "$aar" .aar)
        unzip -q -o "$aar" -d "$d"
        for j in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -f "$j" ] || continue
            unzip -q -o "$j" -d $T/aar-classes -x 'META-INF/*' 2>/dev/null || [ $? = 11 ]   # 11: no META-INF
        done
        if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
            res_args+=(-S "$d/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
        fi
    done

    # Source files: src/main/java less the ones pom.xml leaves out for now
    mkdir -p $T/src && cp -r src/main/java/. $T/src/
    while read -r f; do
        f=$(echo "$f" | xargs)
        [ -n "$f" ] && rm -f "$T/src/$f"
    done <<< "${EXCLUDED_SOURCES:-}"

    # R for the app, baselib, framelib and every library with resources, from one resource set
    local extra=$(printf '%s\n' com.fenrivel.baselib com.fenrivel.framelib "${packages[@]}" | sort -u | paste -sd: -)
    aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
        -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
        -I $FRAMEWORK -J $T/gen/r -F $T/resources.ap_
    rm -f $T/gen/r/com/fenrivel/admin/Manifest.java   # the committed com.fenrivel.admin.Manifest stays

    local cp="$(jars $T/compile.classpath):$T/aar-classes"

    # Library stand-ins (Java)
    find stubs/libs/java -name '*.java' > $T/stubs.list
    javac -nowarn -encoding UTF-8 -g -proc:none -cp "$cp" -d $T/classes @$T/stubs.list
    cp="$cp:$T/classes"

    local kotlinc=(java -Xmx2g -cp "$T/tools/*" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler
        -no-stdlib -no-reflect -jvm-target 1.8 -Xskip-metadata-version-check -nowarn
        -Xnullability-annotations=@android.annotation:warn
        -Xplugin=$T/tools/plugins/kotlin-android-extensions.jar
        -P plugin:org.jetbrains.kotlin.android:package=com.fenrivel.admin
        -P "plugin:org.jetbrains.kotlin.android:variant=main;$PWD/src/main/res")

    # kapt: ARouter's route tables (its Autowired injectors are committed) and Glide's GlideApp
    local apcp=(-P plugin:org.jetbrains.kotlin.kapt3:apclasspath=$T/aar-classes)
    for j in $T/tools/apt/*.jar $(tr ':' '\n' < $T/compile.classpath | grep fastjson); do
        apcp+=(-P plugin:org.jetbrains.kotlin.kapt3:apclasspath=$j)
    done
    "${kotlinc[@]}" -cp "$cp" -d $T/kapt/classes \
        -Xplugin=$T/tools/plugins/kotlin-annotation-processing-gradle.jar \
        -P plugin:org.jetbrains.kotlin.kapt3:aptMode=stubsAndApt \
        -P plugin:org.jetbrains.kotlin.kapt3:sources=$T/gen/kapt \
        -P plugin:org.jetbrains.kotlin.kapt3:classes=$T/kapt/classes \
        -P plugin:org.jetbrains.kotlin.kapt3:stubs=$T/kapt/stubs \
        -P plugin:org.jetbrains.kotlin.kapt3:incrementalData=$T/kapt/incremental \
        -P plugin:org.jetbrains.kotlin.kapt3:correctErrorTypes=true \
        -P plugin:org.jetbrains.kotlin.kapt3:processors=com.alibaba.android.arouter.compiler.processor.RouteProcessor \
        -P plugin:org.jetbrains.kotlin.kapt3:processors=com.alibaba.android.arouter.compiler.processor.InterceptorProcessor \
        -P plugin:org.jetbrains.kotlin.kapt3:processors=com.bumptech.glide.annotation.compiler.GlideAnnotationProcessor \
        -P plugin:org.jetbrains.kotlin.kapt3:apOption=AROUTER_MODULE_NAME=app \
        "${apcp[@]}" $T/src $T/gen/r
    cp -r $T/kapt/classes/. $T/classes/ 2>/dev/null || true

    # Kotlin, then Java (both see each other's sources)
    "${kotlinc[@]}" -cp "$cp" -d $T/classes $T/src $T/gen/r $T/gen/kapt
    find $T/src $T/gen -name '*.java' > $T/java.list
    javac -nowarn -encoding UTF-8 -g -proc:none -cp "$cp" -d $T/classes @$T/java.list

    # native-lib stand-in for the machine this runs on
    gcc -shared -fPIC -O2 -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
        -o $T/native/libnative-lib.so stubs/native/native-lib.c
    echo "$stamp" > $T/classes.stamp
}

test() {
    rm -rf $T/test-classes && mkdir -p $T/test-classes/com/android/tools
    local cp="$(jars $T/test.classpath):$T/aar-classes:$T/classes"
    find src/test/java stubs/server/java -name '*.java' > $T/test.list 2>/dev/null || true
    [ -s $T/test.list ] && javac -nowarn -encoding UTF-8 -g -proc:none -cp "$cp" -d $T/test-classes @$T/test.list
    [ -d src/test/resources ] && cp -r src/test/resources/. $T/test-classes/
    # how Robolectric finds the packaged resources and the manifest
    cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.fenrivel.admin
EOF
}

"$1"
