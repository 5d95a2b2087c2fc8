#!/usr/bin/env bash
# Starts the app under Robolectric, its host here (unnamed.StartApp), with the stand-in servers
# from stubs/ on the ports that the app's settings name; prints the shown screen's texts and
# writes its picture to target/start.png, then stops the servers.
set -euo pipefail
cd "$(dirname "$0")"
bash test.sh test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
cp=target/test-classes:target/classes:$(cat target/classpath.txt)
pids=()
trap 'kill "${pids[@]}" 2>/dev/null; wait' EXIT
for server in backend.BackendServer=base_server_url cloud.CloudServer=ml_cloud_url \
        models.ModelServer=ml_model_url com.huawei.phoneservice.server.FeedbackServer=feedback_server_url; do
    port=$(grep -h "name=\"${server#*=}\"" src/main/res/values/*.xml | sed 's/.*:\([0-9]*\)\/*<.*/\1/')
    java -cp "$cp" "${server%=*}" "$port" >/dev/null & pids+=($!)
    until (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null; do kill -0 "${pids[-1]}"; sleep 0.2; done
done
java -Drobolectric.usePreinstrumentedJars=false -Djava.library.path=target/native --add-opens=java.base/java.io=ALL-UNNAMED -cp "$cp" unnamed.StartApp
