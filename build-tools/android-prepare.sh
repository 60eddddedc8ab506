#!/usr/bin/env bash
# Run by exec-maven-plugin (see pom.xml); needs unzip and Debian's aapt.
#   android-prepare.sh main <basedir> <buildDir> <framework-res.apk>: unpacks target/aar-files/main/*.aar,
#     puts their classes into target/classes, links the resources: target/resources.ap_ and R for the app
#     and every AAR package.
#   android-prepare.sh test <basedir> <buildDir>: puts the test AARs' classes into target/test-classes.
set -euo pipefail
shopt -s nullglob
mode=$1; base=$2; build=$3

unpack() { # $1 = aar, $2 = dir, $3 = classes dir
  rm -rf "$2"; mkdir -p "$2" "$3"
  unzip -q -o "$1" -d "$2"
  local j
  for j in "$2/classes.jar" "$2"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$3"; done
  rm -f "$3/META-INF/MANIFEST.MF"
}

case "$mode" in
main)
  res_args=(); pkgs=()
  for aar in "$build"/aar-files/main/*.aar; do
    dir="$build/aar/main/$(basename "$aar" .aar)"
    unpack "$aar" "$dir" "$build/classes"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      # aapt v1 does not know the <id name="x"/> shorthand of newer AARs
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i \
        -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<id name="\([^"]*\)"[[:space:]]*></id>#<item type="id" name="\1"/>#g' {} +
      res_args+=(-S "$dir/res")
      pkgs+=("$(tr '\n' ' ' < "$dir/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')")
    fi
  done
  gen="$build/generated-sources/r"
  rm -rf "$gen"; mkdir -p "$gen"
  # the app's res first: the libraries' are overlays
  aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$4" \
    -S "$base/src/main/res" "${res_args[@]}" -J "$gen" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -F "$build/resources.ap_"
  ;;
test)
  for aar in "$build"/aar-files/test/*.aar; do
    unpack "$aar" "$build/aar/test/$(basename "$aar" .aar)" "$build/test-classes"
  done
  ;;
esac
